/*
 * Shows one news item (actu) as static HTML in a WebView and, below it, the newest comment posted
 * on that item. onCreate reads the item id and HTML from the launching intent, wraps the HTML with
 * a background colour and style, and starts a JSON loader. The loader asks at_getList for the
 * item's latest comment and hands the parsed objects to at_update, which fills or hides the
 * last-comment bar. The id also builds the share link and is passed to the comments screen by both
 * comment handlers.
 */
package com.mivivel.gbsconcept.actus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.widget.ShareButton;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.albums.ImageDownloader;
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
import java.util.Date;

import org.json.JSONArray;

public class ActuActivity extends Activity implements IFBTools, IObjectBaseJSONLoaderService {
	
	private long _idActu;
	private String _contentHtml;
	private WebView _content;
	private ProgressBar _progressLastPic;
	private LinearLayout _lastCommentBar;
	private ImageView _lastPic;
	private TextView _lastName, _lastComment, _lastDate;
	
	private Commentaire _comment;
	private ImageDownloader _imgDl;
	private ObjectBaseJSONLoader _loaderLastComment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actu);
		
		_content = (WebView) findViewById(R.id.actu_content);
		_progressLastPic = (ProgressBar) findViewById(R.id.last_pic_progress);
		_lastCommentBar = (LinearLayout) findViewById(R.id.last_comment_bar);
		_lastPic = (ImageView) findViewById(R.id.last_pic);
		_lastName = (TextView) findViewById(R.id.last_name);
		_lastComment = (TextView) findViewById(R.id.last_comment);
		_lastDate = (TextView) findViewById(R.id.last_date);
		
		// Only static rendering is enabled: scripts, DOM and database storage, file access, extra
		// windows and the app cache are all switched off, while images still load.
		WebSettings webSettings = _content.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(false);
		webSettings.setDatabaseEnabled(false);
		webSettings.setDomStorageEnabled(false);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(false);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(false);
		
		// The launching intent must carry extras holding a long "id" and a string "content";
		// getExtras returns null when there are none.
		Bundle extras = getIntent().getExtras();
		_idActu = extras.getLong("id");
		_contentHtml = extras.getString("content");

		String styleCss = ".aligncenter { clear: both; display: block; margin-right: auto; margin-left: auto; }";
		int color = getResources().getColor(R.color.bg_actu);
		// The resource colour is an ARGB int; its six RGB digits are written, without the alpha.
		_contentHtml = "<body bgcolor='#" + String.format("%06x", color & 0xFFFFFF) + "'>" +
				"<style type='text/css'>" + styleCss + "</style>" +
				_contentHtml + "</body>";
		// HTML collapses raw newlines, so each is turned into a break tag to keep the paragraphs
		// of the text.
		_contentHtml = _contentHtml.replace("\n", "<br>");
		// With a null base URL the document is loaded from the string itself, decoded as UTF-8.
		_content.loadDataWithBaseURL(null, _contentHtml, "text/html", "utf-8", null);
		
		// The same loader is started here and again in onResume, which runs after onCreate and on
		// each return to this screen, so the latest comment is refetched whenever the activity
		// comes back to the front.
		_loaderLastComment = new ObjectBaseJSONLoader(this, new CommentaireFactory());
		_loaderLastComment.start();
		
		ShareButton btn = (ShareButton)findViewById(R.id.share_btn_like);
		// The share link is built from the item id, so each item shares its own page.
		String url = "http://studio.example/appandro/?p=" + _idActu;
		Post.initUrlPost(btn, url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (_loaderLastComment != null) {
			_loaderLastComment.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		_loaderLastComment.dispose();
	}
	
	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}
	
	public void btnBack_onClick(View v) {
		super.onBackPressed();
	}
	
	public void btnLike_onClick(View v) {}
	
	public void btnComment_onClick(View v) {
		// The two comment handlers differ only in their second argument, true from the comment
		// button and false from a tap on the last comment.
		Launcher.launchComments(this, true, CommentsActivity.COMMENT_ACTU, _idActu, null);
	}

	public void lastComment_onClick(View v) {
		Launcher.launchComments(this, false, CommentsActivity.COMMENT_ACTU, _idActu, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	@Override
	public void onFBLoginFinished(String email) {}

	@Override
	public void onFBPostFinished() {
		Toast.makeText(this, "actu partagée", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onFBInviteFinished() {}
	
	// OBJECT BASE LOADER //////////////////////////////////////////////////////////////////////////////////

	@Override
	public void at_start(int hashCode) {
		// Clearing the comment at the start of each fetch means a result with no objects leaves it
		// null, and at_update then hides the bar instead of showing a stale comment.
		_comment = null;
	}

	@Override
	public void at_stop(int hashCode) {}

	@Override
	public void at_finish(int hashCode) {}

	@Override
	public void at_noCnx(int hashCode) {}

	@Override
	public void at_update(int hashCode, ObjectBase... objets) {
		// recupere le dernier commentaire de la bdd
		if (objets != null) {
			// The loop keeps the last non-null object, so with several results the bar shows the
			// final one in the array.
			for(int i =0, len = objets.length ; i < len ; ++i) {
				ObjectBase obj = objets[i];
				if (obj != null) {
					_comment = (Commentaire)objets[i];
				}
			}
			
			if (_comment != null) {			
				// affiche le dernier commentaire
				_lastCommentBar.setVisibility(View.VISIBLE);

				// charge la photo
				String srcPic = _comment.getSrcPicture();
				// A null or empty picture source falls back to the default user drawable without
				// starting a download.
				if (srcPic != null && !srcPic.equals("")) {
					_imgDl = new ImageDownloader();
					_imgDl.downloadAndRounded(srcPic, _lastPic, 100, 100, _progressLastPic, 5, R.drawable.pic_user);
				} else {
					_lastPic.setImageResource(R.drawable.pic_user);
				}
				
				_lastName.setText(_comment.name);
				_lastComment.setText(_comment.getComment(50));
				// The stored date is in seconds and Date wants milliseconds; the 1000L keeps the
				// product in long, so 1,000 seconds gives 1,000,000 ms.
				_lastDate.setText(convertDateToStringFr(new Date(_comment.dte * 1000L)));			
			} else {
				_lastCommentBar.setVisibility(View.GONE);
			}
		} else {
			_lastCommentBar.setVisibility(View.GONE);
		}
	}
	
	private String convertDateToStringFr(Date dte) {	
		// Two-digit day and month, four-digit year and a 24-hour clock, in the device's default
		// time zone.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return df.format(dte);
	}
	
	@Override
	public JSONArray at_getList(int hashCode, int page) {
		// The page argument is ignored: every call asks for the latest comment of this item only.
		return DbCommentaires.getLastActu(_idActu);
	}

	@Override
	public void at_initObject(int hashCode, ObjectBase object) {}
}
