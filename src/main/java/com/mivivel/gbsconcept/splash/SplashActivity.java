/*
 * Shows a splash layout whose image fades in, then opens the home screen when the timer calls back
 * into timer_finished. onStop sets _quit, so if the user left before the wait ended, the callback
 * only finishes this activity and does not launch home.
 */
package com.mivivel.gbsconcept.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.timetools.ITimerService;
import com.mivivel.miidbasep.timetools.Timer;

public class SplashActivity extends Activity  implements ITimerService {
	/**
	 * Delay in milliseconds passed to Timer.wait, so 5000 is five seconds.
	 */
	final private int TIME_TO_WAIT = 5000;

	private ImageView _slidingimage;
	private boolean   _quit = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Timer.wait(TIME_TO_WAIT, this);

		_slidingimage = (ImageView)findViewById(R.id.splash_rotate_image);
		_slidingimage.setImageResource(R.drawable.splash);
		Animation rotatedImage = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		_slidingimage.startAnimation(rotatedImage);
	}

	/**
	 *  -------------------  _ITimerService implements
	 */
	@Override
	public void timer_finished() {
		this.finish();
		// launch Home
		if (!_quit) {
			Launcher.launchHome(this);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Read by timer_finished, so a timer that fires after the screen has stopped skips the
		// launch of home.
		_quit = true;
	}
}
