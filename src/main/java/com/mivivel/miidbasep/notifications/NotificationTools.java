/*
 * Static helpers that post status-bar notifications, schedule a repeating alarm that starts a
 * service, and cancel a notification by id. Each posted notification takes the next id from a
 * static counter starting at 1000. Because the ids differ, new notifications appear alongside
 * earlier ones rather than replacing them. The counter lives in a static field, so it starts again
 * at 1000 whenever the process restarts.
 */
package com.mivivel.miidbasep.notifications;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

public class NotificationTools {



	private static int _cpt = 1000;
	
	@SuppressLint("NewApi")
	public static void createNotification(Context contex,String ticker,String title, int drawable, String message, PendingIntent pendingIntent){
		NotificationManager notification = (NotificationManager)contex.getSystemService(Context.NOTIFICATION_SERVICE);
		// API 11 and above use the platform builder; older devices use the support-library builder
		// and its getNotification().
		if (Build.VERSION.SDK_INT >= 11) {
			 Notification.Builder builder = new Notification.Builder(contex)
					 	.setWhen(System.currentTimeMillis())
						.setTicker(ticker)
				        .setSmallIcon(drawable)
				        .setContentTitle(title)
				        .setContentText(message)
				        .setAutoCancel(true)
				        .setContentIntent(pendingIntent);
			 notification.notify(getId(), builder.build());
		}else{
			 NotificationCompat.Builder builder = new NotificationCompat.Builder(contex)
						.setWhen(System.currentTimeMillis())
						.setTicker(ticker)
				        .setSmallIcon(drawable)
				        .setContentTitle(title)
				        .setContentText(message)
				        .setAutoCancel(true)
				        .setContentIntent(pendingIntent);
			 
			 notification.notify(getId(), builder.getNotification());
		}
		
	}
	
	
	public static void activeNotification(long time,Context context,Class<?> cls) {
		 AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);      
	     Intent intent = new Intent(context, cls);
	     // Request code 0 and the same class yield a matching PendingIntent, so the cancel below
	     // removes any alarm set by an earlier call.
	     PendingIntent pi = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

	     am.cancel(pi);
	     // A time of 0 or less only cancels. Otherwise the first alarm fires time ms from now on
	     // the elapsed-realtime clock, then repeats every time ms, inexactly, waking the device.
	     if(time > 0){
	    	 am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+time,time,pi);
	     }

	}
	
	/**
	 * Ids from createNotification start at 1000 and rise by one per notification in order of
	 * creation.
	 */
	public static void deleteNotification(Context contex,int id){
		NotificationManager notificationManager = (NotificationManager) contex.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}
	
	private static int getId(){
		// Post-increment: the first call returns 1000, the next 1001.
		int res = _cpt;
		_cpt++;
		return res;
	}
	
	
}
