package com.mivivel.miidbasep.imagetools;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Orientation, rotation and size of pictures
 * 
 */
public final class Utilities {
	private Utilities() {
	}

	/**
	 * CROP fills the asked size and cuts what overflows, FIT keeps the whole picture inside it
	 */
	public enum ScalingLogic {
		CROP, FIT
	}

	/**
	 * Orientation of a picture, from the MediaStore or else from the EXIF of its file
	 * 
	 * @return degrees, 0 when unknown
	 */
	public static int getPictureOrientation(Activity activity, Uri uri, String path) {
		Cursor cursor = null;
		try {
			// Any failure of the query, such as a uri the MediaStore doesn't know, falls through
			// to the EXIF of path.
			cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
			// An orientation found in the MediaStore wins over the EXIF.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
		} catch (Exception e) {
			// no orientation in the MediaStore
		} finally {
			if (cursor != null) cursor.close();
		}
		if (path == null) {
			return 0;
		}
		try {
			// Only the three pure rotations are mapped; mirrored EXIF orientations give 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Rotate a bitmap
	 * 
	 * @return a rotated copy, the same bitmap for 0 degrees
	 */
	public static Bitmap rotateBitmap(Bitmap bmp, int degrees) {
		// The source itself comes back for 0 degrees, so a caller must not recycle it in that
		// case.
		if (degrees == 0) {
			return bmp;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// createBitmap shifts the rotated picture back into view, so 90 degrees turns 400x300 into
		// 300x400.
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	}

	public static Bitmap resizeBitmap(Bitmap bmp, int width, int height) {
		return resizeBitmap(bmp, width, height, ScalingLogic.FIT);
	}

	/**
	 * Resize a bitmap
	 * 
	 * @return CROP: a width x height bitmap; FIT: the picture's ratio within width x height
	 */
	public static Bitmap resizeBitmap(Bitmap bmp, int width, int height, ScalingLogic logic) {
		int srcW = bmp.getWidth();
		int srcH = bmp.getHeight();
		Rect src = new Rect(0, 0, srcW, srcH);
		Rect dst;
		// the bitmap is wider than asked when its ratio is greater
		boolean wider = (float) srcW / srcH > (float) width / height;
		if (logic == ScalingLogic.CROP) {
			if (wider) {
				// Centered crop of the asked ratio. Example: 400x300 to 100x100 gives w = 300 and
				// src (50,0,350,300).
				int w = (int) (srcH * (float) width / height);
				src = new Rect((srcW - w) / 2, 0, (srcW + w) / 2, srcH);
			} else {
				int h = (int) (srcW * (float) height / width);
				src = new Rect(0, (srcH - h) / 2, srcW, (srcH + h) / 2);
			}
			dst = new Rect(0, 0, width, height);
		} else if (wider) {
			// Example: 400x300 fit into 200x200 gives 200x150. Math.max keeps 1 pixel, because
			// createBitmap rejects a zero size; 1000x2 into 100x100 would otherwise get height 0.
			dst = new Rect(0, 0, width, Math.max(1, (int) (width * (float) srcH / srcW)));
		} else {
			dst = new Rect(0, 0, Math.max(1, (int) (height * (float) srcW / srcH)), height);
		}
		// The output is always ARGB_8888, whatever the source config.
		Bitmap out = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
		// Filtering smooths the scaled pixels.
		new Canvas(out).drawBitmap(bmp, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}
}
