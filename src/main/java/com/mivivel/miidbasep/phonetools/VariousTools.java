package com.mivivel.miidbasep.phonetools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public final class VariousTools {
	private VariousTools() {
	}

	/**
	 * Log the key hash of the signatures of an application (asked by Facebook)
	 * 
	 * @param context
	 * @param packageName of the application
	 */
	public static void showHashKey(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					// A new digest per signature, so each logged hash covers one signature.
					MessageDigest md = MessageDigest.getInstance("SHA");
					md.update(signature.toByteArray());
					// "SHA" is SHA-1. Base64.DEFAULT ends the text with a newline.
					Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
				}
			}
		} catch (Exception e) {
			// An unknown package name ends here as NameNotFoundException, and nothing reaches the
			// caller.
			Log.d("KeyHash:", "no key hash for " + packageName);
		}
	}
}
