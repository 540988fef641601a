/*
 * Home screen: it cross-fades two slide images on a timer, applies a custom font to the four menu
 * labels, schedules the notification service, and routes buttons to other screens through
 * Launcher. The notification choice lives in SharedPreferences under Common.KEY_NOTIF. It is read
 * at startup and written by the dialog of btnMenu_onClick, whose OK button reschedules
 * notifications. The Facebook event logger is activated in onResume and deactivated in onPause.
 */
package com.mivivel.gbsconcept.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.NotificationService;
import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.notifications.NotificationTools;
import com.mivivel.miidbasep.phonetools.VariousTools;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends Activity {

	/**
	 * Count of slides shown so far; it is taken modulo IMAGE_IDS.length to pick an image, so it
	 * never needs resetting.
	 */
	public int currentimageindex = 0;

	/**
	 * Static, so it outlives recreation of this activity and keeps onCreate from scheduling
	 * notifications again; it starts false only when the class is loaded anew.
	 */
	private static boolean _isNotifActivatedInSession = false;
	private SharedPreferences _sp;
	private AlertDialog _menuDialog;
	private Timer _timer;

	private TextView text1, text2, text3, text4;
	private ImageView slidingimage;
	private ImageView backimage;
	/**
	 * Slides shown in this order, cycling back to the first.
	 */
	private int[] IMAGE_IDS = { R.drawable.home_slide_1, R.drawable.home_slide_2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// Animation images
		final Handler mHandler = new Handler();
		final Runnable mUpdateResults = new Runnable() {
			public void run() {
				AnimateandSlideShow();
			}
		};
		_sp = getSharedPreferences(Common.PREFS, MODE_PRIVATE);
		int delay = 500;
		int period = 5000;
		_timer = new Timer();
		// First slide after 500 ms, then every 5000 ms; the TimerTask runs off the UI thread, so
		// it posts to a Handler created on the main thread. onDestroy cancels it.
		_timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				mHandler.post(mUpdateResults);
			}
		}, delay, period);

		// Police
		Typeface face = Typeface.createFromAsset(getAssets(), "AfroAdd.ttf");

		// Menus
		text1 = (TextView) findViewById(R.id.menu_text_1);
		text1.setTypeface(face);

		text2 = (TextView) findViewById(R.id.menu_text_2);
		text2.setTypeface(face);

		text3 = (TextView) findViewById(R.id.menu_text_3);
		text3.setTypeface(face);

		text4 = (TextView) findViewById(R.id.menu_text_4);
		text4.setTypeface(face);

		// Notifications
		int time = 600000;
		// True means the user turned notifications off, so the default false leaves them on.
		boolean isNotifDesactived = _sp.getBoolean(Common.KEY_NOTIF, false);
		if (isNotifDesactived)
			time = 0;// 0=Pas de notification programmee
		if (!_isNotifActivatedInSession) {
			NotificationTools.activeNotification(time, this, NotificationService.class);
			_isNotifActivatedInSession = true;
		}

		// Show key facebook
		VariousTools.showHashKey(this, "com.mivivel.gbsconcept");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with deactivateApp in onPause so each foreground period is reported.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the TimerTask keeps posting slide changes for an activity that is gone.
		_timer.cancel();
	}

	/**
	 * Animation images
	 */
	private void AnimateandSlideShow() {
		// The back view holds the previous slide so the new one fades in over it. Tick 0 sets only
		// the front to slide 1. Tick 1 sets the back to slide 1 and the front to slide 2. Tick 2
		// sets the back to slide 2 and the front to slide 1, and so on.
		backimage = (ImageView) findViewById(R.id.home_slide_back);
		slidingimage = (ImageView) findViewById(R.id.home_slide_front);
		if (currentimageindex != 0)
			backimage.setImageResource(IMAGE_IDS[(currentimageindex - 1) % IMAGE_IDS.length]);
		slidingimage.setImageResource(IMAGE_IDS[currentimageindex % IMAGE_IDS.length]);
		currentimageindex++;
		Animation faderImage = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		slidingimage.startAnimation(faderImage);
	}

	/**
	 * Options
	 * 
	 * @param v
	 */
	public void btnMenu_onClick(View v) {

		// Mirrors which boxes are checked; the OK button reads only its size.
		final ArrayList<Integer> listItems = new ArrayList<Integer>();
		CharSequence[] items = { " Désactiver les notifications " };
		boolean[] selectedItems = new boolean[1];// Additionner > 1 pour
													// plusieurs choix possible
		// Verifier etat en preference pour savoir s'il faut cocher
		boolean isNotifDesactived = _sp.getBoolean(Common.KEY_NOTIF, false);
		// Index 0 is seeded here so that unchecking it later passes the contains test below.
		if (isNotifDesactived) {
			selectedItems[0] = true;
			listItems.add(0);
		} else
			selectedItems[0] = false;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Paramètres GBSConcept");
		builder.setMultiChoiceItems(items, selectedItems, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
				// Each toggle is committed at once, so Cancel does not restore the preference; it
				// only skips rescheduling.
				if (isChecked) {
					listItems.add(indexSelected);
					SharedPreferences.Editor editor = _sp.edit();
					editor.putBoolean(Common.KEY_NOTIF, true);
					// Save the values you need into "prefs"
					editor.commit();

				} else if (listItems.contains(indexSelected)) {
					listItems.remove(Integer.valueOf(indexSelected));
					SharedPreferences.Editor editor = _sp.edit();
					editor.putBoolean(Common.KEY_NOTIF, false);
					// Save the values you need into "prefs"
					editor.commit();
				}
			}
		}).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				int time = 600000;
				// With a single option, a size of 1 means "disable" is checked.
				if (listItems.size() == 1)
					time = 0;// 0=Pas de notification programmee
				NotificationTools.activeNotification(time, HomeActivity.this, NotificationService.class);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Nothing
			}
		});

		_menuDialog = builder.create();
		_menuDialog.show();
	}

	/**
	 * Infos
	 * 
	 * @param v
	 */
	public void btnInfos_onClick(View v) {
		// These handlers ignore the View and only delegate to Launcher.
		Launcher.launchInfos(this);
	}

	/**
	 * Photos
	 * 
	 * @param v
	 */
	public void btnPhotos_onClick(View v) {
		Launcher.launchAlbums(this);
	}

	/**
	 * Videos
	 * 
	 * @param v
	 */
	public void btnVideos_onClick(View v) {
		Launcher.launchVideos(this);
	}

	/**
	 * Actus
	 * 
	 * @param v
	 */
	public void btnActu_onClick(View v) {
		Launcher.launchActus(this);
	}

	/**
	 * Facebook
	 * 
	 * @param v
	 */
	public void btnFacebook_onClick(View v) {
		Launcher.launchFacebook(this);
	}

	/**
	 * Twitter
	 * 
	 * @param v
	 */
	public void btnTwitter_onClick(View v) {
		Launcher.launchTwitter(this);
	}

	/**
	 * Instagram
	 * 
	 * @param v
	 */
	public void btnInstagram_onClick(View v) {
		Launcher.launchInstagram(this);
	}
}
