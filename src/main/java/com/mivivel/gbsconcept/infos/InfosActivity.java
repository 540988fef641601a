/*
 * Static information screen from the infos layout. Its button handlers move to other screens
 * through Launcher or go back; it holds no state.
 */
package com.mivivel.gbsconcept.infos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;

public class InfosActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infos);
	}

	/**
	 * Accueil
	 * 
	 * @param v
	 */
	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}

	/**
	 * Retour
	 * 
	 * @param v
	 */
	public void btnBack_onClick(View v) {
		// Runs the activity's default back handling, the same as the system back key.
		super.onBackPressed();
	}

	/**
	 * Infos
	 * 
	 * @param v
	 */
	public void btnInfos_onClick(View v) {
		Launcher.launchHome(this);
	}

	/**
	 * Photos
	 * 
	 * @param v
	 */
	public void btnPhotos_onClick(View v) {

	}

	/**
	 * Videos
	 * 
	 * @param v
	 */
	public void btnVideos_onClick(View v) {
		// Both this and the Actus handler leave for their screens through Launcher.
		Launcher.launchVideos(this);
	}

	/**
	 * Actus
	 * 
	 * @param v
	 */
	public void btnActus_onClick(View v) {
		Launcher.launchActus(this);
	}
}
