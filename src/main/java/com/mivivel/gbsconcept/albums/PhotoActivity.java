/*
 * Shows an album's photos full screen in a swipeable pager, starting at the photo chosen by the
 * caller, and keeps a Facebook share button and a "last comment" bar in step with the photo on
 * screen. The intent supplies the album id, title, photo URLs and start index, and the pager
 * listener updates the shared index whenever the user swipes. The comment loader is restarted in
 * onCreate, onResume and on every page change; it calls at_getList to fetch the latest comment for
 * the album id and the current URL, then reports through at_start and at_update, which fill or
 * hide the bar. Title, URLs, index, share button and loader are static so the static PageListener
 * can reach them, which means a newer instance overwrites them.
 */
package com.mivivel.gbsconcept.albums;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.widget.ShareButton;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.comments.CommentsActivity;
import com.mivivel.gbsconcept.data.Commentaire;
import com.mivivel.gbsconcept.db.mysql.DbCommentaires;
import com.mivivel.gbsconcept.factory.CommentaireFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.facebooktools.IFBTools;
import com.mivivel.miidbasep.facebooktools.Post;
import com.mivivel.miidbasep.loader.IObjectBaseJSONLoaderService;
import com.mivivel.miidbasep.loader.ObjectBaseJSONLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class PhotoActivity extends Activity implements IFBTools, IObjectBaseJSONLoaderService {
	private TextView _lastName;
	private TextView _lastComment;
	private TextView _lastDate;
	private LinearLayout _lastCommentBar;
	private ImageView _lastPic;
	private ProgressBar _progressLastPic;
	private ImageDownloader _imgDl;
	/**
	 * Album id from the "id" extra; together with the current URL it keys the comment queries and
	 * the comment screen.
	 */
	private long _idAlbum;
	/**
	 * Comment shown in the bar, cleared by at_start and set by at_update.
	 */
	private Commentaire _comment;
	
	private ViewPager viewPager;
	private ViewImageAdapter adapter;
	private static String _title;
	private static ArrayList<String> _urls;
	/**
	 * Index into _urls of the photo on screen; every _urls.get(_position) call relies on it
	 * staying inside the list.
	 */
	private static int _position;
	private static ShareButton _shareBtn;
	private static ObjectBaseJSONLoader _loaderLastComment;
	
	// Photo Viewer
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.photo_viewer);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		_progressLastPic = (ProgressBar)findViewById(R.id.last_pic_progress);
		_lastCommentBar = (LinearLayout)findViewById(R.id.last_comment_bar);
		_lastPic   = (ImageView)findViewById(R.id.last_pic);
		_lastName  = (TextView)findViewById(R.id.last_name);
		_lastComment = (TextView)findViewById(R.id.last_comment);
		_lastDate   = (TextView)findViewById(R.id.last_date);
		
		Intent i = getIntent();
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with at least the id and title extras.
		Bundle b = i.getExtras();
		_idAlbum = b.getLong("id");
		_title = b.getString("title");
		// A missing "position" extra opens the first photo.
		_position = i.getIntExtra("position", 0);
		_urls = i.getStringArrayListExtra("urls");
	
		adapter = new ViewImageAdapter(PhotoActivity.this, _urls);
		viewPager.setAdapter(adapter);
		// The index is applied after the adapter is set, because the pager can only select an item
		// its adapter provides.
		viewPager.setCurrentItem(_position);
		
		PageListener pageListener = new PageListener();
        viewPager.setOnPageChangeListener(pageListener);
        
        // The loader is given this activity as its service, so it calls at_getList here and
        // delivers CommentaireFactory objects to at_update.
        _loaderLastComment = new ObjectBaseJSONLoader(this, new CommentaireFactory());
        _loaderLastComment.start();
		
		_shareBtn = (ShareButton)findViewById(R.id.share_btn_like);
		// Prepares the share button for the first photo; PageListener repeats this for every later
		// page.
		Post.initImageUrlPost(_shareBtn, _title, _urls.get(_position), "https://play.google.com/store/apps/details?id=com.mivivel.gbsconcept");
    }
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // The static loader is nulled when the owning instance is destroyed, so it may be missing
	    // here.
	    if (_loaderLastComment != null) {
	    	// Reloading on resume makes the bar show a comment added on the comment screen once
	    	// the user comes back.
	    	_loaderLastComment.start();
	    }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static loader and share button are let go while they still belong to this screen.
		if (_shareBtn == findViewById(R.id.share_btn_like)) {
			_loaderLastComment.dispose();
			_loaderLastComment = null;
			_shareBtn = null;
		}
	}
	
	//----------------------------------
	// onClick buttons
	//----------------------------------
	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}
	
	public void btnBack_onClick(View v) {
		super.onBackPressed();
	}
	
	public void btnLike_onClick(View v) {
	}
	
	public void btnShareInstagram_onClick(View v) {
		 try {    
		        // getPackageInfo throws when Instagram is not installed, which sends control
		        // straight to the catch block.
		        getPackageManager().getPackageInfo("com.instagram.android", 0);
		    	Intent share = new Intent(Intent.ACTION_SEND);
				share.setPackage("com.instagram.android");
		    	//Set the MIME type
				share.setType("image/*");
			    
				//Create the URI from the media
			    ImageView img = (ImageView)findViewById(R.id.imgDisplay);
			    // The cast assumes a BitmapDrawable; any other drawable throws and ends in the
			    // store-page fallback.
			    Drawable mDrawable = img.getDrawable();
			    Bitmap mBitmap = ((BitmapDrawable) mDrawable).getBitmap();
			    // insertImage writes the bitmap to the shared media store and returns its content
			    // URI as a string, which becomes the shared stream.
			    String result = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, "", "");
			    Uri imageFileUri = Uri.parse(result);
			    
				share.putExtra(Intent.EXTRA_STREAM, imageFileUri);
				share.putExtra(Intent.EXTRA_TEXT, _title);
				startActivity(Intent.createChooser(share, "Share to Instagram"));
		    }
		    catch (Exception ex) {
		    	// Instagram missing or sharing failed: open its store page
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            // NEW_TASK opens the store page in its own task rather than on top of this screen.
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setData(Uri.parse("market://details?id=" + "com.instagram.android"));
	            startActivity(intent);
		    }
	}
	
	public void btnComment_onClick(View v) {
		// The true flag opens the comment screen ready to write; lastComment_onClick passes false
		// to only view.
		Launcher.launchComments(this, true, CommentsActivity.COMMENT_PHOTO, _idAlbum, _urls.get(_position));
	}
	
	public void lastComment_onClick(View v) {
		Launcher.launchComments(this, false, CommentsActivity.COMMENT_PHOTO, _idAlbum, _urls.get(_position));
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	}
	
	@Override
	public void onFBLoginFinished(String email) {

	}

	@Override
	public void onFBPostFinished() {
		Toast.makeText(this, "photo partagée", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFBInviteFinished() {

	}

	//----------------------------------
	// IObjectBaseJSONLoaderService
	//----------------------------------
	@Override
	public void at_start(int hashCode) {
		// Clearing first means a load that returns nothing leaves _comment null, so at_update
		// hides the bar instead of showing the previous photo's comment.
		_comment = null;
	}

	@Override
	public void at_stop(int hashCode) {

	}

	@Override
	public void at_finish(int hashCode) {

	}

	@Override
	public void at_noCnx(int hashCode) {

	}

	@Override
	public void at_update(int hashCode, ObjectBase... objs) {
		if (objs != null) {
			int len = objs.length;
			// Keeps the last non-null object, so for [c1, null, c2] the bar shows c2; the cast
			// relies on the factory producing Commentaire objects.
			for (int i = 0; i < len; i++) {
				ObjectBase obj = objs[i];
				if (obj != null) {
					_comment = (Commentaire) objs[i];
				}
			}
			if (_comment != null) {
				_lastCommentBar.setVisibility(View.VISIBLE);
				String srcPic = _comment.getSrcPicture();
				// A null or empty picture URL shows the default user picture instead of starting a
				// download.
				if (srcPic != null && !srcPic.equals("")) {
					_imgDl = new ImageDownloader();
					_imgDl.downloadAndRounded(_comment.getSrcPicture(), _lastPic, 100, 100, _progressLastPic, 5, R.drawable.pic_user);
				} else {
					_lastPic.setImageResource(R.drawable.pic_user);
				}
				_lastName.setText(_comment.name);
				_lastComment.setText(_comment.getComment(50));
				// dte counts seconds, so it is multiplied by 1000L to get the milliseconds Date
				// expects; the long literal keeps the product from overflowing int, since
				// 2,200,000 × 1000 already exceeds 2,147,483,647.
				_lastDate.setText(convertDateToStringFr(new Date(_comment.dte * 1000L)));
			} else {
				_lastCommentBar.setVisibility(View.GONE);
			}
		} else {
			// A null result array hides the bar in the same way as an empty one.
			_lastCommentBar.setVisibility(View.GONE);
		}
	}
	
	//----------------------------------
	// Méthodes de conversion de dates
	//----------------------------------
	private String convertDateToStringFr(Date dte) {
		// fonction qui convertit une date au format TZFr
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String sdate = df.format(dte);
		return sdate;
	}
	
	@Override
	public JSONArray at_getList(int hashCode, int start) {
		// Reads the current _position on each call, so a start after a swipe fetches the comment
		// for the new photo; the start offset is not used.
		return DbCommentaires.getLastPhoto(_idAlbum,_urls.get(_position));
	}
	
	@Override
	public void at_initObject(int hashCode, ObjectBase obj) {
	}

	/**
	 * Static, so it holds no reference to the activity and works only through the static fields.
	 */
	private static class PageListener extends ViewPager.SimpleOnPageChangeListener{
		
		@Override
		public void onPageSelected(int position) {
			// The index is updated before the share button and loader read it.
			_position = position;	
			Post.initImageUrlPost(_shareBtn, _title, _urls.get(_position), "https://play.google.com/store/apps/details?id=com.mivivel.gbsconcept");
			if (_loaderLastComment != null) {
		    	_loaderLastComment.start();
		    }
		}
		
	}
}
