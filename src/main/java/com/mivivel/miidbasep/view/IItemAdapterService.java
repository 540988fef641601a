package com.mivivel.miidbasep.view;

import android.view.View;

import com.mivivel.miidbasep.ObjectBase;

/**
 * Interface used in ItemAdapter
 * 
 */
public interface IItemAdapterService {
	/**
	 * Update item from data
	 * @param holder view item holder
	 * @param object data item
	 * @param position position of element in the list
	 */
	void updateHolder(ViewHolder holder, ObjectBase object, int position);

	/**
	 * Initialise item (attach components)
	 * @param row view element
	 * @return view holder for the item
	 */
	ViewHolder initHolder(View row);
}
