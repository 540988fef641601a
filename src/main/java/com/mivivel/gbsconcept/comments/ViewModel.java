/*
 * Holds the list of loaded comments that the activity fills from the loader and empties before
 * reloading after a post. getComments returns the list itself, not a copy. After dispose the list
 * is null, and addComment and clearComments then do nothing.
 */
package com.mivivel.gbsconcept.comments;

import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.model.ModelBase;

import java.util.ArrayList;

public class ViewModel extends ModelBase
{
	private ArrayList<ObjectBase> _list = new ArrayList<ObjectBase>();
	
	public ViewModel(INotifyModelUpdate notifyService)
	{
		setListener(notifyService);
	}
	
	@Override
	public void dispose() 
	{
		if (_list != null)
			_list.clear();
		_list = null;
	}
	
	protected ArrayList<ObjectBase> getComments() 
	{
		return _list;
	}
	
	protected void addComment(ObjectBase obj) 
	{	
		if (_list != null)
			_list.add(obj);
	}
	
	protected void clearComments() 
	{	
		if (_list != null)
			_list.clear();
	}
}
