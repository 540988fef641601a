package com.mivivel.miidbasep.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Image helpers for the views
 * 
 */
public final class ImageTools {
	private ImageTools() {
	}

	/**
	 * Get a copy of the bitmap with rounded corners
	 * 
	 * @param bitmap source, left untouched so the caller may recycle it
	 * @param pixels radius of the corners
	 * @return new bitmap with rounded corners
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
		// ARGB_8888 gives an alpha channel for the transparent corners, whatever the source
		// config.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// A fully transparent start leaves the corners outside the rounded rectangle transparent.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the alpha of this shape matters, as a mask. pixels is both the x and the y radius.
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);

		// only the pixels inside the rounded rectangle are kept
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
}
