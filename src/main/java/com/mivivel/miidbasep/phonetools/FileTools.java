package com.mivivel.miidbasep.phonetools;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the phone: pictures on the external storage and paths of the gallery's pictures
 * 
 */
public final class FileTools {
	private FileTools() {
	}

	/**
	 * Load a picture file
	 * 
	 * @return the bitmap, null when the file can't be read
	 */
	public static Bitmap getBitmap(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Store a bitmap as png in a folder of the external storage
	 * 
	 * @param directory folder of the external storage, made if missing
	 * @param name of the file
	 * @param bmp image to store
	 * @return path of the file
	 */
	public static String storeImage(String directory, String name, Bitmap bmp) throws IOException {
		// directory is relative to the external storage root. The mkdirs result is ignored, so a
		// folder that can't be made surfaces as the FileNotFoundException of the stream.
		File dir = new File(Environment.getExternalStorageDirectory(), directory);
		dir.mkdirs();
		// An existing file of this name is overwritten.
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// The stream is closed even when compress throws.
			out.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Delete a file of a folder of the external storage
	 */
	public static void deleteFile(String directory, String name) {
		// The result of delete is ignored, so a missing file passes silently.
		new File(new File(Environment.getExternalStorageDirectory(), directory), name).delete();
	}

	/**
	 * Path of a picture of the MediaStore
	 * 
	 * @return path, null when none
	 */
	public static String getRealPathFromURI(Context context, Uri uri) {
		// The uri itself names the row, so no selection is given.
		return query(context, uri, null, null);
	}

	/**
	 * These behave exactly as getRealPathFromURI.
	 */
	public static String getRealPathFromURI_BelowAPI11(Context context, Uri uri) {
		return getRealPathFromURI(context, uri);
	}

	public static String getRealPathFromURI_API11to18(Context context, Uri uri) {
		return getRealPathFromURI(context, uri);
	}

	/**
	 * From API 19 the picker gives a document, whose id names the picture in the MediaStore
	 */
	@TargetApi(19)
	public static String getRealPathFromURI_API19(Context context, Uri uri) {
		// A uri that is not a document is queried as it is.
		if (!DocumentsContract.isDocumentUri(context, uri)) {
			return getRealPathFromURI(context, uri);
		}
		// the id is "image:12"
		String id = DocumentsContract.getDocumentId(uri);
		// Only the part after the first ':' is the MediaStore _ID, so "image:12" gives "12". With
		// no ':', indexOf is -1 and the whole id is kept.
		id = id.substring(id.indexOf(':') + 1);
		// The prefix is dropped, so the query always looks in the external images table.
		return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Media._ID + "=?", new String[] { id });
	}

	/**
	 * Any failure gives null, including a missing DATA column, and the cursor is closed on every
	 * path.
	 */
	private static String query(Context context, Uri uri, String selection, String[] args) {
		String path = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, selection, args, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			path = null;
		} finally {
			if (cursor != null) cursor.close();
		}
		return path;
	}
}
