/*
 * Holds the list of news items that ActusActivity fills and its list adapter shows. Callers change
 * the same list instance through addActu and clearActus, never by replacing it. Once dispose
 * empties it and sets it to null, both calls do nothing.
 */
package com.mivivel.gbsconcept.actus;

import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.model.ModelBase;

import java.util.ArrayList;

public class ViewModel extends ModelBase {

	private ArrayList<ObjectBase> _list;

	public ViewModel(INotifyModelUpdate service) {
		_list = new ArrayList<ObjectBase>();
		setListener(service);
	}

	@Override
	public void dispose() {
		if (_list != null) {
			_list.clear();
		}
		_list = null;
	}
	
	protected ArrayList<ObjectBase> getActus() {
		return _list;
	}
	
	protected void addActu(ObjectBase obj) {
		if (_list != null) {
			_list.add(obj);
		}
	}
	
	protected void clearActus() {
		if (_list != null) {
			_list.clear();
		}
	}
}
