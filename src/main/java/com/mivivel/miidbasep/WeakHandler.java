/*
 * Android Handler that forwards messages to a service it holds only weakly, so the service can
 * still be garbage-collected.
 */
package com.mivivel.miidbasep;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler
{
	private final WeakReference<IWeakHandlerService> _service;

	public WeakHandler(IWeakHandlerService service)
	{
		_service = new WeakReference<IWeakHandlerService>(service);
	}
	
	public void dispose()
	{
		if(_service != null)	_service.clear();
	}

	@Override
	public void handleMessage(Message msg)
	{
		// The reference is empty once the service is collected or dispose has run, and the message
		// is then dropped.
		IWeakHandlerService service = _service.get();
		if (service != null)	service.handleMessage(msg);
	}
}
