package com.mivivel.miidbasep.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivivel.miidbasep.R;

/**
 * ListView control
 * 
 */
public abstract class ViewList extends ViewBase {
	// use an adapter to fill the list with a model more complexe than just strings
	private ItemAdapter _adapter;
	// the list that will be displayed
	private ListView _list;
	// bar is the progress wheel used when loading more data
	private View _loadMoreBar;
	// bar shown on connection error
	private View _noCnxBar;
	// reference to service to managed scroller
	private IViewListService _service;

	/**
	 * Initialisation of the ViewList
	 * 
	 * @param activity of the main view
	 * @param idResList
	 *            the id of list from View
	 */
	public ViewList(Activity activity, int idResList) {
		// Both bars are inflated with the list as parent for layout parameters but are not
		// attached until they are added as footers.
		_list = (ListView) activity.findViewById(idResList);
		_loadMoreBar = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.loadmore, _list, false);
		_noCnxBar = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.no_cnx, _list, false);
	}

	/**
	 * Release memory
	 */
	@Override
	public void dispose() {
		// After dispose, every footer method and showList/hideList do nothing because of the null
		// checks.
		_list = null;
		_adapter = null;
		_loadMoreBar = null;
		_noCnxBar = null;
		_service = null;
	}

	/**
	 * Set service to managed scroller
	 * 
	 * @param service to managed scroller
	 */
	public void setService(IViewListService service) {
		_service = service;
	}

	/**
	 * Initialisation of the list
	 * 
	 * @param adapter used to fill the list with a model more complexe than just strings
	 * @return the item list ready to be filled
	 */
	public ListView init(ItemAdapter adapter) {
		_adapter = adapter;

		// The footer is added before setAdapter, so the progress wheel is shown from the first
		// load.
		_list.addFooterView(_loadMoreBar);
		_list.setAdapter(_adapter);
		_list.setClickable(false);

		// scroll down
		_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Detect scroll down
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// if we reached the end of the list
				if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
					// notify the service
					if (_service != null) {
						_service.scroll();
					}
				}
			}

			// nothing to do here
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		return _list;
	}

	/**
	 * Show the list to the user
	 */
	protected void showList() {
		if (_list != null) {
			if (_list.getVisibility() != View.VISIBLE) {
				_list.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hide the list from the user
	 */
	protected void hideList() {
		if (_list != null) {
			if (_list.getVisibility() != View.GONE) {
				_list.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * When we update data of the list we have to notify the list
	 */
	public void updateList() {
		if (_adapter != null) {
			_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reactivating the progress wheel
	 */
	public void loadingMore() {
		// Removing the footer first keeps it from being added twice; the connection error footer
		// is removed so the two never show together.
		if (_list != null) {
			// remove error of connection
			_list.removeFooterView(_noCnxBar);

			// show loading more
			_list.removeFooterView(_loadMoreBar);
			_list.addFooterView(_loadMoreBar);
		}
	}

	/**
	 * Unload information on progress wheel
	 */
	public void finishLoading() {
		if (_list != null) {
			_list.removeFooterView(_loadMoreBar);
		}
	}

	/**
	 * error on connection
	 */
	public void noCnx() {
		if (_list != null) {
			_list.removeFooterView(_loadMoreBar);

			// Removing it before adding it again keeps a single error footer when noCnx is called
			// repeatedly.
			_list.removeFooterView(_noCnxBar);

			// show connection error
			_list.addFooterView(_noCnxBar);
		}
	}
}
