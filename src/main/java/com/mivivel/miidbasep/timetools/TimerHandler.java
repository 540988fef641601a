package com.mivivel.miidbasep.timetools;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Catching the notification from timer
 * 
 */
public class TimerHandler extends Handler {
	// reference to the interface used to be notify the end of the timer
	private final WeakReference<ITimerService> _service;

	/**
	 * Initialise the service
	 * 
	 * @param service to notify the end of the timer
	 */
	protected TimerHandler(ITimerService service) {
		// Held weakly so a pending timer does not keep the service alive; if it has been
		// collected, the notification is dropped.
		_service = new WeakReference<ITimerService>(service);
	}

	/**
	 * Remove the link with ITimerService to avoid memory leaks
	 */
	protected void dispose() {
		if (_service != null) {
			_service.clear();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// After dispose() this returns null and nothing is notified.
		ITimerService service = _service.get();
		// notify the end of the timer
		if (service != null) {
			service.timer_finished();
		}
	}
}
