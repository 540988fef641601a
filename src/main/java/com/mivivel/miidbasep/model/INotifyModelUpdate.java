/*
 * Callback through which a model reports an update type and a parameter.
 */
package com.mivivel.miidbasep.model;

public interface INotifyModelUpdate {
	  abstract void notifyModelUpdate(int notificationType, Object param);
}
