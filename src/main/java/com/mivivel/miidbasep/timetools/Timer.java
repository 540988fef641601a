package com.mivivel.miidbasep.timetools;

import android.os.Message;

/**
 * Waits a given time in a background thread and notifies a service
 * 
 */
public class Timer {
	/**
	 * The last call's values; each timer thread keeps its own time and handler.
	 */
	private static TimerHandler _handler;
	private static long _time;

	/**
	 * Make the timer and launching the thread
	 * @param time the time to wait
	 * @param service to be notify when the timer finish
	 */
	public static void wait(long time, ITimerService service) {
		_time = time;
		_handler = new TimerHandler(service);
		final TimerHandler handler = _handler;
		// start the thread only for a positive time
		if (_time > 0) {
			// For zero or negative times no thread is started and the service is never notified.
			Thread timer = new Thread() {
				@Override
				public void run() {
					try {
						synchronized (this) {
							// pause (without blocking the main thread)
							wait(time);
						}
					} catch (InterruptedException ex) {
					}

					if (handler != null) {
						// notification
						Message msg = handler.obtainMessage();
						// The message is handled on the thread that created the handler, so
						// timer_finished runs there and not on this background thread.
						handler.sendMessage(msg);
					}

					interrupt();
				}
			};

			timer.start();
		}
	}
}
