/*
 * On any received broadcast, reschedules NotificationService through NotificationTools, passing a
 * ten-minute delay, or 0 when notifications are disabled in the shared preferences.
 */
package com.mivivel.gbsconcept;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mivivel.miidbasep.notifications.NotificationTools;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent i) {
		SharedPreferences settings = context.getSharedPreferences(Common.PREFS,
				Context.MODE_PRIVATE);
		boolean isNotifDesactived = settings.getBoolean(Common.KEY_NOTIF,
				false);

		// 1000 * 60 * 10 = 600,000 ms.
		long time = (1000 * 60 * 10);

		if (isNotifDesactived) {
			time = 0;
		}
		NotificationTools.activeNotification(time, context,
				NotificationService.class);
	}
}
