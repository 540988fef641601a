/*
 * Polls a server for notifications in the background. Each start takes a partial wake lock and
 * checks for an active network; if there is one, it runs PollTask, which fetches entries newer
 * than a stored timestamp, turns them into Notification objects and posts each as a system
 * notification on the main thread. The service stops itself when there is no network or when the
 * task finishes, and onDestroy releases the wake lock. Every posted notification moves the stored
 * timestamp forward, so the next poll asks only for later entries.
 */
package com.mivivel.gbsconcept;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;

import com.mivivel.gbsconcept.data.Notification;
import com.mivivel.gbsconcept.db.mysql.DbNotifications;
import com.mivivel.gbsconcept.factory.NotificationFactory;
import com.mivivel.gbsconcept.home.HomeActivity;
import com.mivivel.miidbasep.notifications.NotificationTools;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service {

	private PowerManager.WakeLock mWakeLock;

	@Override
	public IBinder onBind(Intent intent) {
		// Start-only service; binding is not supported.
		return null;
	}

	private void handleIntent(Intent intent) {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the poll runs; onDestroy releases it,
		// and a new start releases the one that it replaces.
		if (mWakeLock != null && mWakeLock.isHeld())
			mWakeLock.release();
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"NotifHitLokalA");
		mWakeLock.acquire();

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();

		// With no active network the service stops at once without polling.
		if (info == null) {
			stopSelf();
		} else {
			new PollTask().execute();
		}
	}

	/**
	 * Synchronized because it is called both from the background task, for the first-run default,
	 * and from the main thread when notifications are posted.
	 */
	private synchronized void setLastNotificationUpdate(Context context,
			long date) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.mivivel.gbsconcept.notifs", Context.MODE_PRIVATE);

		Editor sped = sp.edit();
		sped.putLong("lastnotifupdate", date);

		sped.commit();
	}

	private long getLastNotificationUpdate(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"com.mivivel.gbsconcept.notifs", Context.MODE_PRIVATE);

		Date today = new Date();
		long dte = sp.getLong("lastnotifupdate", 0);

		// A value of 0 means no date has been stored yet. The default is the current time in
		// seconds minus 72 * 60 = 4,320 seconds, so at 1,000,000 s the first poll asks for entries
		// after 995,680 s.
		if (dte == 0) {
			dte = ((today.getTime() / 1000) - 72 * 60);
			setLastNotificationUpdate(context, dte);
		}
		return dte;

	}

	@Override
	public void onStart(Intent intent, int startId) {
		handleIntent(intent);
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		handleIntent(intent);
		// The system does not restart the service if it is killed; it runs again only on a new
		// start request.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mWakeLock.release();
	}

	private void setNotification(String title, String message, String page,
			long date) {
		// Mémorise la date de la dernière notification reçue
		setLastNotificationUpdate(this, date);

		Intent launchNotifiactionIntent = null;
		// Pages beginning with "http" open in a viewer for that address; anything else, including
		// null, opens HomeActivity.
		if (page != null && page.startsWith("http")) {
			launchNotifiactionIntent = new Intent(Intent.ACTION_VIEW);
			Uri u = Uri.parse(page);
			launchNotifiactionIntent.setData(u);
		} else {
			launchNotifiactionIntent = new Intent(this, HomeActivity.class);
		}

		NotificationTools.createNotification(this, "GBSConcept", title, R.drawable.ic_launcher, message, launchNotifiactionIntent != null ? PendingIntent.getActivity(
						this, 0, launchNotifiactionIntent,
						PendingIntent.FLAG_ONE_SHOT) : null);
	}

	private class PollTask extends AsyncTask<Void, Notification, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			long date = getLastNotificationUpdate(getApplicationContext());
			DbNotifications notifs = new DbNotifications();
			JSONArray jsonObjs = notifs.getAll(date);
			JSONObject jsonObj = null;

			ArrayList<Notification> obj_notifs = new ArrayList<Notification>();
			if (jsonObjs != null) {
				for (int i = 0; i < jsonObjs.length(); i++) {
					jsonObj = null;
					try {
						jsonObj = jsonObjs.getJSONObject(i);
					} catch (JSONException e) {
					}

					if (jsonObj != null) {
						// Entries that fail to parse, or that the factory returns as null, are
						// skipped.
						Notification notification = (Notification) NotificationFactory
								.createFromMysql(jsonObj);
						if (notification != null) {
							obj_notifs.add(notification);
						}
					}
				}
			}
			if (obj_notifs != null) {
				int len = obj_notifs.size();
				for (int i = 0; i < len; i++) {
					// Each notification is handed to onProgressUpdate on the main thread in list
					// order.
					publishProgress(obj_notifs.get(i));
				}
				return null;
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Notification... objs) {
			if (objs != null && objs[0] != null) {
				Notification notif = objs[0];

				if (notif != null) {
					setNotification(notif.name, notif.getMessage(),
							notif.getPage(), notif.dte);
				}
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			// Stopping here leads to onDestroy, which releases the wake lock taken in
			// handleIntent.
			stopSelf();
		}
	}
}
