package com.mivivel.miidbasep.timetools;

/**
 * Interface to be notify the end of the timer
 * 
 */
public interface ITimerService {
	/**
	 * Function for notification the end of the timer
	 */
	void timer_finished();
}
