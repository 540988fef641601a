/*
 * Settings screen for the user's picture and name. onCreate reads both from SharedPreferences into
 * _urlPic and _userName and then shows them. Picking a gallery image resizes and rotates it,
 * writes it to Common.PIC_USER_FILE in Common.DIRECTORY and updates _urlPic; deleting clears both.
 * Preferences are written only by the validate button, which also reads the name field and
 * finishes; the picture file, however, is already replaced or deleted by then.
 */
package com.mivivel.gbsconcept.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.imagetools.ImageConversion;
import com.mivivel.miidbasep.imagetools.Utilities;
import com.mivivel.miidbasep.phonetools.FileTools;
import com.mivivel.miidbasep.phonetools.PictureGalleryTools;

public class UserActivity extends Activity {

	//Model
	private String _urlPic;
	/**
	 * Copied into the text field by loadPage and back out only in btnValidUser_onClick.
	 */
	private String _userName;

	//View
	private Button _btnUserPic;
	private EditText _txtUserName;
	/**
	 * Set in loadPreferences, which onCreate runs before anything else uses it; storePreferences
	 * relies on that order.
	 */
	private SharedPreferences _sp;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_settings);


		_btnUserPic = (Button) findViewById(R.id.user_pic);
		_txtUserName = (EditText) findViewById(R.id.user_name);
		loadPreferences();
		loadPage();
	}

	/**
	 * Charger les preferences
	 */
	private void loadPreferences() {

		_sp = getSharedPreferences(Common.PREFS, MODE_PRIVATE);
		// An empty path means no picture, the same marker that loadPage and btnDelPicUser_onClick
		// use. The name falls back to "anonyme" when none was saved.
		_urlPic = _sp.getString(Common.KEY_PIC, "");
		_userName = _sp.getString(Common.KEY_USERNAME, "anonyme");

	}

	/**
	 * Initialiser les preferences
	 */
	private void storePreferences() {
		
		SharedPreferences.Editor editor = _sp.edit();
		editor.putString(Common.KEY_PIC, _urlPic);
		editor.putString(Common.KEY_USERNAME, _userName);
		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * Charger la page
	 */
	private void loadPage() {

		//Image
		Bitmap bmp = null;
		// Only a non-empty path is read from storage; a null bitmap makes showPic use the default
		// drawable.
		if (!_urlPic.equals(""))
			bmp = FileTools.getBitmap(this, _urlPic);
		showPic(bmp);
		
		//Nom
		_txtUserName.setText(_userName);
	}

	/**
	 * Affichage de l'image
	 * 
	 * @param bmp
	 */
	private void showPic(Bitmap bmp) {

		if (bmp != null) {
			Drawable background = ImageConversion.convertBitmapToDrawable(
					this, bmp);
			_btnUserPic.setBackground(background);
		} else
			_btnUserPic.setBackgroundResource(R.drawable.pic_user);
	}

	/**
	 * Resultat appel camera/gallerie
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// REQUEST_PICTURE handles the gallery result; REQUEST_PICTURE_KITKAT below also takes a
		// persistable URI permission.
		if (requestCode == PictureGalleryTools.REQUEST_PICTURE && resultCode == RESULT_OK) {
			// Any exception is printed and the screen keeps its current picture; _urlPic changes
			// only when storeImage returns.
			try {
				// Get info
				Uri uriImageGal = data.getData();
				String urlImage = PictureGalleryTools.getUrlPicture(this, uriImageGal);
				int rotation = Utilities.getPictureOrientation(this, uriImageGal,
						urlImage);
				// A 100 by 100 version is requested, so only this small image is rotated, stored
				// and shown.
				Bitmap bmp = PictureGalleryTools.getResizedPicture(this, uriImageGal, 100, 100);
				Bitmap bmpRotated = Utilities.rotateBitmap(bmp, rotation);

				// Image precedente
				FileTools.deleteFile(Common.DIRECTORY, Common.PIC_USER_FILE);
				// Stockage provisoire
				_urlPic = FileTools.storeImage(Common.DIRECTORY, Common.PIC_USER_FILE,
						bmpRotated);
				// The new bitmap is shown directly, without reloading the stored file.
				showPic(bmpRotated);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This branch differs from the one above only by taking the persistable permission first.
		if (requestCode == PictureGalleryTools.REQUEST_PICTURE_KITKAT && resultCode == RESULT_OK) {
			try {
				// Get info carte URI
				Uri uri = data.getData();
				// Only the read and write grant bits from the result are kept, as
				// takePersistableUriPermission accepts; holding the grant lets the URI be opened
				// again later.
				final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				getContentResolver().takePersistableUriPermission(uri, takeFlags);
				
				String urlImage = PictureGalleryTools.getUrlPicture(this, uri);
				int rotation = Utilities.getPictureOrientation(this, uri,
						urlImage);
				Bitmap bmp = PictureGalleryTools.getResizedPicture(this, uri, 100, 100);
				Bitmap bmpRotated = Utilities.rotateBitmap(bmp, rotation);

				// Image precedente
				FileTools.deleteFile(Common.DIRECTORY, Common.PIC_USER_FILE);
				// Stockage provisoire
				_urlPic = FileTools.storeImage(Common.DIRECTORY, Common.PIC_USER_FILE,
						bmpRotated);
				showPic(bmpRotated);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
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
		super.onBackPressed();
	}
	
	/**
	 * Choisir image user
	 * 
	 * @param v
	 */
	public void btnPicUser_onClick(View v) {
		// The chosen image comes back through onActivityResult.
		PictureGalleryTools.pickImage(this);
	}

	/**
	 * Supprimer image user
	 * 
	 * @param v
	 */
	public void btnDelPicUser_onClick(View v) {
		showPic(null);
		// The path is cleared too, so validating stores no picture.
		_urlPic = "";
		FileTools.deleteFile(Common.DIRECTORY, Common.PIC_USER_FILE);
	}
	
	/**
	 * Valider modifications
	 * 
	 * @param v
	 */
	public void btnValidUser_onClick(View v) {
		// The name is read from the field only here, so leaving by Home or Back discards edits.
		_userName = _txtUserName.getText().toString();
		storePreferences();
		finish();
	}
}
