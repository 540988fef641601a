/*
 * Holds an image's URI, path and bitmap; dispose recycles the bitmap and clears them.
 */
package com.mivivel.miidbasep.phonetools;

import android.graphics.Bitmap;
import android.net.Uri;

public class Picture {
	public Uri uri;
	public String url = "";
	public Bitmap bmp;
	
	public void dispose() {
		uri = null;
		url = null;
		if(bmp != null)
			bmp.recycle();
		bmp = null;
	}
	
}
