package com.mivivel.miidbasep.timetools;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time conversion
 *
 */
public final class DateTime {
	private DateTime() {
	}

	/**
	 * Get current date in unix timestamps
	 * 
	 * @return current date in unix timestamps
	 */
	public static long getUnixDateNow() {
		Date d = new Date();
		// Integer division drops the milliseconds, so 1500 ms gives 1 second.
		return d.getTime() / 1000;
	}

	/**
	 * Getting a date in unix timestamps
	 * 
	 * @param date to convert
	 * @return date in unix timestamps
	 */
	public static long getUnixDate(Date date) {
		return date.getTime() / 1000;
	}

	/**
	 * Add days to unix date
	 * 
	 * @param lDate unix date
	 * @param nb number of days to add
	 * @return unix date + nb days
	 */
	public static long addUnixDay(long lDate, int nb) {
		// One day is 86400 seconds, so adding 2 days moves the date by 172800 seconds.
		return lDate + ((60 * 60 * 24) * nb);
	}

	/**
	 * Get date format fr of a timestamp unix
	 * 
	 * @param lDate timestamp unix
	 * @return fr date
	 */
	public static String getDateFormatFr(long lDate) {
		Date d = new Date(lDate * 1000);
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);
		return df.format(d);
	}

	/**
	 * Get time in format 00:00:00
	 * 
	 * @param lTime to 00:00:00
	 * @return time formated
	 */
	public static String getTimeFormatBasic(long lTime) {
		// The input is in milliseconds: 3723000 gives "01:02:03"; hours wrap at 24, so a full day
		// shows as "00:00:00".
		long sec = (lTime / 1000) % 60;
		long min = (lTime / 1000 / 60) % 60;
		long hour = (lTime / 1000 / 60 / 60) % 24;

		NumberFormat f = new DecimalFormat("00");
		String time = f.format(hour) + ":" + f.format(min) + ":"
				+ f.format(sec);
		return time;
	}

	/**
	 * Get remaining time in unix good time format
	 * 
	 * @param timeStart time start in unix format
	 * @param timeLimit time limit in unix format
	 * @return remaining time in good format
	 */
	public static long getRemainingUnixTime(long timeStart, long timeLimit) {
		Date now = new Date();
		long time_now = now.getTime();

		// Start and limit are in seconds and are scaled to milliseconds before subtracting from
		// the current time in milliseconds.
		long delta = time_now - timeStart * 1000;
		long rest = timeLimit * 1000 - delta;
		// The result is negative once the limit has passed.
		return rest / 1000;
	}

	/**
	 * Same as getRemainingUnixTime, but every value here is in milliseconds.
	 */
	public static long getRemainingTime(long timeStart, long timeLimit) {
		Date now = new Date();
		long time_now = now.getTime();

		long delta = time_now - timeStart;
		long rest = timeLimit - delta;
		return rest;
	}
}
