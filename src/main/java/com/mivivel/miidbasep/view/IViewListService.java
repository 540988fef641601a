package com.mivivel.miidbasep.view;

import android.view.View;

/**
 * Service for the main ViewList (handle touches)
 * 
 */
public interface IViewListService {
	/**
	 * when press the button reload
	 * 
	 * @param v button reload
	 */
	void btnReload_onClick(View v);

	/**
	 * scroll down
	 */
	void scroll();
}
