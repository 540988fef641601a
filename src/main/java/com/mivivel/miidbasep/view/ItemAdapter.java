package com.mivivel.miidbasep.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mivivel.miidbasep.ObjectBase;

import java.util.ArrayList;

/**
 * Define abstract ItemAdapter
 * 
 */
public abstract class ItemAdapter extends ArrayAdapter<ObjectBase> {
	// reference to the activity that create the list
	private Activity _activity;
	// object used to define the row (used in initHolder() and updateHolder())
	private IItemAdapterService _service;
	// layout of the row
	private int _layoutResourceId;
	// elements
	private ArrayList<ObjectBase> _array;

	/**
	 * Initialisation of the ItemAdapter
	 * 
	 * @param activity
	 * @param layoutResourceId
	 * @param objects
	 */
	public ItemAdapter(Activity activity, int layoutResourceId,
			ArrayList<ObjectBase> objects) {
		// The same list is passed to the parent and kept here, so changes made to it show up after
		// notifyDataSetChanged.
		super(activity, layoutResourceId, objects);
		_activity = activity;
		_layoutResourceId = layoutResourceId;
		_array = objects;
	}

	/**
	 * Link the service used to managed the updating of rows and initialisation
	 * 
	 * @param service used to managed the updating of rows and initialisation 
	 */
	public void setService(IItemAdapterService service) {
		_service = service;
	}

	/**
	 * Overwrited function that is called each time a row is show (each time at
	 * each scrolling)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		// A recycled row already has its holder in the tag, so initHolder runs only for newly
		// inflated rows.
		if (row == null) {
			// make inflater only the first time (on creation of row)
			LayoutInflater inflater;
			if (_activity != null) {
				inflater = (LayoutInflater) _activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (inflater != null) {
					row = inflater.inflate(_layoutResourceId, parent, false);
					if (row != null) {
						// initialise the components in the holder
						holder = _service.initHolder(row);
						// attach the holder to the row
						row.setTag(holder);
					}
				}
			}
		} else {
			// get the holder of the reused row
			holder = (ViewHolder) row.getTag();
		}

		if (_array != null) {
			// update objects in holder (called at each time at scrolling)
			ObjectBase obj = _array.get(position);
			// If inflation failed, holder is null and the returned row is null as well; the
			// service receives the null holder.
			_service.updateHolder(holder, obj, position);
		}

		return row;
	}
}
