/*
 * Receives each message that WeakHandler forwards while still reachable.
 */
package com.mivivel.miidbasep;

import android.os.Message;

public interface IWeakHandlerService
{
	public void handleMessage(Message msg);
}
