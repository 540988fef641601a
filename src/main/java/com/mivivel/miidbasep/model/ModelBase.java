/*
 * Base for models that push updates to at most one listener; notifyUpdate forwards to it and does
 * nothing when none is set.
 */
package com.mivivel.miidbasep.model;

public abstract class ModelBase {

	private INotifyModelUpdate _service;
	
	// ------------------------------------ Constructor, Destructor
	public abstract void dispose();

	// ------------------------------------ Get/Set
	
	public void setListener(INotifyModelUpdate service){
		// Replaces any earlier listener; null silences notifications.
		_service = service;
	}
	
	// ------------------------------------ Methods
	
	protected void notifyUpdate(int what, Object obj){
		if(_service != null){
			_service.notifyModelUpdate(what, obj);
		}
	}
}
