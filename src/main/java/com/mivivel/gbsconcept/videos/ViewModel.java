/*
 * Holds the videos shown by the videos screen; VideosActivity adds and clears items, and its
 * adapter is given the same list object from getVideos. After dispose the list is null, the other
 * methods do nothing and getVideos returns null.
 */
package com.mivivel.gbsconcept.videos;

import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.model.ModelBase;

import java.util.ArrayList;

public class ViewModel extends ModelBase {

	private ArrayList<ObjectBase> _list = new ArrayList<ObjectBase>();

	public ViewModel(INotifyModelUpdate service) {
        super.setListener(service);
    }
	
	@Override
	public void dispose() {
		if (_list != null) _list.clear();
		_list = null;
	}

	protected ArrayList<ObjectBase> getVideos() {
		return _list;
	}
	
	protected void addVideo(ObjectBase video) {
		if (_list != null) _list.add(video);
	}
	
	protected void clearVideos() {
		if (_list != null) _list.clear();
	}
}
