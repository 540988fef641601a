package com.mivivel.miidbasep.view;

import android.app.Activity;

import com.devsmart.android.ui.HorizontalListView;

/**
 * HorizontalListView control
 * 
 */
public class ViewHorizontalList extends ViewBase {
	// use an adapter to fill the list with a model more complexe than just strings
	private ItemAdapter _adapter;
	// the list that will be displayed
	private HorizontalListView _list;

	/**
	 * Initialisation of the ViewHorizontalList
	 * 
	 * @param activity of the main view
	 * @param idResList the id of list from View
	 */
	public ViewHorizontalList(Activity activity, int idResList) {
		// The id must refer to a HorizontalListView in the activity's layout, or this cast fails.
		_list = (HorizontalListView) activity.findViewById(idResList);
	}

	/**
	 * Release memory
	 */
	@Override
	public void dispose() {
		// After dispose, init would fail on the null list, while updateList becomes a no-op.
		_list = null;
		_adapter = null;
	}

	/**
	 * Initialisation of the list
	 * 
	 * @param adapter used to fill the list with a model more complexe than just  strings
	 * @return the item list ready to be filled
	 */
	public HorizontalListView init(ItemAdapter adapter) {
		_adapter = adapter;

		// init must be called once the constructor has found the list.
		_list.setAdapter(_adapter);
		_list.setClickable(false);

		return _list;
	}

	/**
	 * When we update data of the list we have to notify the list
	 */
	public void updateList() {
		// Does nothing until init has set an adapter.
		if (_adapter != null) {
			_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void start() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
}
