/*
 * Static helpers that open each screen of the app, or an external social page, from any Context,
 * and do nothing when the context is null. Screen launchers build an explicit Intent, attach the
 * extras the target screen reads under fixed string keys such as "id", "title" and "content", and
 * start it. The Facebook, Twitter and Instagram helpers first look up the app in the package
 * manager and fall back to a web address when that throws.
 */
package com.mivivel.gbsconcept;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mivivel.gbsconcept.actus.ActuActivity;
import com.mivivel.gbsconcept.actus.ActusActivity;
import com.mivivel.gbsconcept.albums.AlbumActivity;
import com.mivivel.gbsconcept.albums.AlbumsActivity;
import com.mivivel.gbsconcept.albums.PhotoActivity;
import com.mivivel.gbsconcept.comments.CommentsActivity;
import com.mivivel.gbsconcept.home.HomeActivity;
import com.mivivel.gbsconcept.infos.InfosActivity;
import com.mivivel.gbsconcept.settings.UserActivity;
import com.mivivel.gbsconcept.videos.VideosActivity;
import com.mivivel.gbsconcept.videos.YoutubeActivity;

import java.util.ArrayList;

public class Launcher {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private Launcher() {
	}

	public static void launchHome(Context context) {
		if (context != null) {
			Intent i = new Intent(context, HomeActivity.class);
			// CLEAR_TOP brings back an existing HomeActivity by finishing the activities above it
			// in the task rather than stacking a new copy on top of them.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
		}
	}

	public static void launchInfos(Context context) {
		if (context != null) {
			Intent i = new Intent(context, InfosActivity.class);
			context.startActivity(i);
		}
	}

	public static void launchAlbums(Context context) {
		if (context != null) {
			Intent i = new Intent(context, AlbumsActivity.class);
			context.startActivity(i);
		}
	}

	public static void launchAlbum(Context context, long id, String title,
			String content) {
		if (context != null) {
			Intent i = new Intent(context, AlbumActivity.class);
			i.putExtra("id", id);
			i.putExtra("title", title);
			i.putExtra("content", content);
			context.startActivity(i);
		}
	}

	public static void launchPhoto(Context context, long albumId,
			String albumTitle, ArrayList<String> urls, int position) {
		if (context != null) {
			Intent i = new Intent(context, PhotoActivity.class);
			// Passes the whole URL list with an index into it under "position", alongside the
			// album id and title.
			i.putExtra("position", position);
			i.putExtra("id", albumId);
			i.putExtra("title", albumTitle);
			i.putExtra("urls", urls);
			context.startActivity(i);
		}
	}

	public static void launchVideos(Context context) {
		if (context != null) {
			Intent i = new Intent(context, VideosActivity.class);
			context.startActivity(i);
		}
	}

	public static void launchYoutube(Context context, long id, String code,
			String title) {
		if (context != null) {
			Intent i = new Intent(context, YoutubeActivity.class);
			i.putExtra("id", id);
			// The video code goes under the key "video", not "code", so the receiving screen must
			// read that key.
			i.putExtra("video", code);
			i.putExtra("title", title);
			context.startActivity(i);
		}
	}

	public static void launchActus(Context context) {
		if (context != null) {
			Intent i = new Intent(context, ActusActivity.class);
			context.startActivity(i);
		}
	}

	public static void launchActu(Context context, long id, String title,
			String content) {
		if (context != null) {
			Intent i = new Intent(context, ActuActivity.class);
			i.putExtra("id", id);
			i.putExtra("title", title);
			i.putExtra("content", content);
			context.startActivity(i);
		}
	}

	public static void launchComments(Context context, boolean focusEditText,
			int type, long id, String url) {
		if (context != null) {
			Intent i = new Intent(context, CommentsActivity.class);
			i.putExtra("focusEditText", focusEditText);
			i.putExtra("type", type);
			i.putExtra("id", id);
			// The url extra is added only when non-empty, so a null or "" value leaves the key
			// absent instead of storing an empty value.
			if (url != null && !url.equals("")) {
				i.putExtra("url", url);
			}
			context.startActivity(i);
		}
	}

	public static void launchFacebook(Context context) {
		if (context != null) {
			try {
				// getPackageInfo throws PackageManager.NameNotFoundException when the app is not
				// installed; the result is unused, so the call serves only as that check and sends
				// control to the catch branch.
				@SuppressWarnings("unused")
				PackageInfo info = context.getPackageManager()
						.getPackageInfo("com.facebook.katana", 0);

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("fb://page/100000000000000"));
				// NEW_TASK lets the app-scheme intent start from a non-activity context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			} catch (Exception e) {
				// Reached when the app is absent or when starting the app-scheme intent throws,
				// for example ActivityNotFoundException; the page then opens through its https
				// address.
				Intent intent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://www.facebook.com/examplepage"));
				context.startActivity(intent);
			}
		}
	}

	public static void launchTwitter(Context context) {
		if (context != null) {
			try {
				@SuppressWarnings("unused")
				PackageInfo info = context.getPackageManager()
						.getPackageInfo("com.twitter.android", 0);

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("twitter://user?user_id=1000000000"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
			} catch (Exception e) {
				// Same fallback as launchFacebook: the profile opens at its twitter.com address.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/1000000000"));
				context.startActivity(intent);
			}
		}
	}

	public static void launchInstagram(Context context) {
		if (context != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			final PackageManager packageManager = context.getPackageManager();
			try {
				// When Instagram is installed, the /_u/ address is pinned to its package with
				// setPackage, so only that app receives it.
				if (packageManager
						.getPackageInfo("com.instagram.android", 0) != null) {
					intent.setData(Uri
							.parse("http://instagram.com/_u/examplepage"));
					intent.setPackage("com.instagram.android");
				}
			} catch (Exception e) {
				// A lookup failure replaces the whole intent and drops the package pin, so any
				// handler of the plain web address can open it.
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://instagram.com/examplepage"));
			}
			context.startActivity(intent);
		}
	}

	public static void launchUserSettings(Context context) {
		if (context != null) {
			Intent i = new Intent(context, UserActivity.class);
			context.startActivity(i);
		}
	}

}
