/*
 * Opens a picker for JPEG images and turns the returned URI into a file path and a decoded,
 * optionally resized Bitmap. pickImage starts the picker with REQUEST_PICTURE. The caller's result
 * handler then passes the returned Intent to setPicture, which fills a Picture. The loading
 * methods catch every exception and return or store a null bitmap instead of throwing.
 */
package com.mivivel.miidbasep.phonetools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.mivivel.miidbasep.imagetools.Utilities;

import java.io.InputStream;

public class PictureGalleryTools {

	public static final int REQUEST_PICTURE = 2;
	public static final int REQUEST_PICTURE_KITKAT = 3;
	
	private PictureGalleryTools(){}
	
	@TargetApi(19)
	public static void pickImage(Activity activity) {
		// Below API 19 the picker uses ACTION_GET_CONTENT; from 19 on it uses ACTION_OPEN_DOCUMENT
		// with CATEGORY_OPENABLE. Both branches use the same request code, so the result handler
		// need not tell them apart.
		if (Build.VERSION.SDK_INT < 19) {
        	Intent intent = new Intent();
	        intent.setType("image/jpeg");
	        intent.setAction(Intent.ACTION_GET_CONTENT);
	        activity.startActivityForResult(intent, REQUEST_PICTURE);
        } else {
        	Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        	intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/jpeg");

            activity.startActivityForResult(intent, REQUEST_PICTURE);
		}		
	}
	
	public static void setPicture(Activity activity, Intent data, Picture pic){
		// data must be the non-null result Intent from the picker, since getData is called on it
		// directly.
		pic.uri = data.getData();
		pic.url = FileTools.getRealPathFromURI(activity, pic.uri);
		try {
			InputStream imageStream = activity.getContentResolver().openInputStream(pic.uri);
			// decodeStream gives null for undecodable content, and any exception also leaves bmp
			// null.
			pic.bmp = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
		} catch (Exception e) {
			pic.bmp = null;
		}	
	}
	
	public static String getUrlPicture(Activity activity, Uri uri){
		// Picks the FileTools path lookup by SDK level: below 11, 11 to 18, or 19 and above.
		if(Build.VERSION.SDK_INT < 11){
			return FileTools.getRealPathFromURI_BelowAPI11(activity, uri);
		} else if(Build.VERSION.SDK_INT < 19){
			return FileTools.getRealPathFromURI_API11to18(activity, uri);
		}else{
			return FileTools.getRealPathFromURI_API19(activity, uri);
		}
	}
	
	public static Bitmap getPicture(Activity activity, Uri uri){
		Bitmap bmp;
		try {
			InputStream imageStream = activity.getContentResolver().openInputStream(uri);
			bmp = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
		} catch (Exception e) {
			bmp = null;
		}
		
		return bmp;
		
	}
	
	public static Bitmap getResizedPicture(Activity activity, Uri uri, int width, int height){
		Bitmap bmpRet;
		
		try {
			InputStream is = activity.getContentResolver().openInputStream(uri);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			// Decodes the full-size image first, then passes it to resizeBitmap with the CROP
			// scaling logic.
			bmpRet = Utilities.resizeBitmap(bmp, width, height, Utilities.ScalingLogic.CROP);
			is.close();
		} catch (Exception e) {
			bmpRet = null;
		}

		return bmpRet;
		
	}
	
	public static Bitmap getResizedPictureBis(Activity activity, Uri uri, int width, int height){
		Bitmap bmpRet;
		
		try {
			InputStream is = activity.getContentResolver().openInputStream(uri);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			// Same as getResizedPicture, but uses the resizeBitmap overload that takes no scaling
			// logic.
			bmpRet = Utilities.resizeBitmap(bmp, width, height);
			is.close();
		} catch (Exception e) {
			bmpRet = null;
		}

		return bmpRet;
		
	}
}
