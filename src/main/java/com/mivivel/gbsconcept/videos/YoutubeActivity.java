/*
 * Plays one YouTube video in the app and shows its latest comment under the player. onCreate reads
 * id, video code and title from the intent extras, starts player initialisation, starts a loader
 * whose at_getList asks DbCommentaires for the video's last comment, and sets up a Facebook share
 * button. at_update shows the last non-null comment received or hides the comment bar. If the
 * player cannot start, the video's watch URL is opened with an ACTION_VIEW intent instead.
 */
package com.mivivel.gbsconcept.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.widget.ShareButton;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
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

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, IFBTools, IObjectBaseJSONLoaderService {

	private ObjectBaseJSONLoader _loaderLastComment;
	private YouTubePlayerView    _viewYoutube;
	private YouTubePlayer        _playerYoutube;
	private long                 _idVideo;
	private String               _video;
	private String               _title;
	private ImageDownloader      _imgDl;
	private LinearLayout         _lastCommentBar;
	private ProgressBar          _progressLastPic;
	private ImageView            _lastPic;
	private TextView             _lastName;
	private TextView             _lastComment;
	private TextView             _lastDate;
	private Commentaire          _comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube);

		// recuperation des parametres
		Bundle b = getIntent().getExtras();
		// The intent extras must carry the keys id, video and title, because b is used without a
		// null check.
		_idVideo = b.getLong("id");
		_video = b.getString("video");
		_title = b.getString("title");
		_viewYoutube = (YouTubePlayerView)findViewById(R.id.youtubeplayer);

		_progressLastPic = (ProgressBar)findViewById(R.id.last_pic_progress);
		_lastCommentBar = (LinearLayout)findViewById(R.id.last_comment_bar);
		_lastPic = (ImageView)findViewById(R.id.last_pic);
		_lastName = (TextView)findViewById(R.id.last_name);
		_lastComment = (TextView)findViewById(R.id.last_comment);
		_lastDate = (TextView)findViewById(R.id.last_date);


		// initialisation de Youtube
		_viewYoutube.initialize("YOUR_YOUTUBE_API_KEY", this);
		
		// derniers commentaires
		// get and add Commentaires
		_loaderLastComment = new ObjectBaseJSONLoader(this, new CommentaireFactory());
		_loaderLastComment.start();

		// like Facebook
		ShareButton btn = (ShareButton)findViewById(R.id.share_btn_like);
		// Thumbnail and link are built from the video code: a code abc gives the paths
		// vi/abc/default.jpg and v/abc.
		Post.initYoutubeUrlPost(btn,
								_title,
								"http://i1.ytimg.com/vi/" + _video + "/default.jpg",
								"http://www.youtube.com/v/" + _video);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate, so on first display start is called both there and
		// here, and on later resumes, such as after the comments screen, the bar is refreshed.
		if (_loaderLastComment != null)
			_loaderLastComment.start();
	}

	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}

	public void btnBack_onClick(View v) {
		super.onBackPressed();
	}

	public void btnLike_onClick(View v) {
	}

	public void btnComment_onClick(View v) {
		// Both this and lastComment_onClick open the comments screen for this video, differing
		// only in the boolean passed: true here and false from the last-comment bar.
		Launcher.launchComments(this, true, CommentsActivity.COMMENT_VIDEO, _idVideo, null);
	}

	public void lastComment_onClick(View v) {
		Launcher.launchComments(this, false, CommentsActivity.COMMENT_VIDEO, _idVideo, null);
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// _loaderLastComment is always created in onCreate, so it is non-null here.
		_loaderLastComment.dispose();
		_playerYoutube = null;
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 *  -------------------  OnInitializedListener implements
	 */

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider arg0, YouTubeInitializationResult arg1) {
		// jump to another application, like internet, to show the video
		super.onBackPressed();
		// The activity is closed first, then a URL such as watch?v=abc is opened by whichever app
		// handles it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + _video)));
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasrestored) {
		try {
			// The player is kept so onDestroy can drop it, and any exception while loading falls
			// back to the same external URL as a failed initialisation.
			_playerYoutube = player;
			// load the video
			if (_playerYoutube != null)
				_playerYoutube.loadVideo(_video);
		} catch (Exception e) {
			// jump to another application, like internet, to show the video
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + _video)));
		}
	}


	/**
	 *  -------------------  IFBTools implements
	 */
	@Override
	public void onFBLoginFinished(String email) {
	}

	@Override
	public void onFBPostFinished() {
		Toast.makeText(this, "vidéo partagée", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFBInviteFinished() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	
	/**
	 *  -------------------  IObjectBaseJSONLoaderService implements
	 */
	@Override
	public void at_start(int hashCode) {
		// Cleared at each load start so that a comment from an earlier fetch is not shown again if
		// the new batch is empty.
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
			// If there is data
			for (ObjectBase obj : objs) {
				if (obj != null) {
					// Each non-null object overwrites _comment, so the last one in the batch is
					// the one displayed.
					_comment = (Commentaire)obj;
				}
			}

			if (_comment != null) {
				// dte is read as seconds since the epoch and multiplied by 1000L into milliseconds
				// for Date, and the long factor keeps the product from overflowing an int.
				_lastCommentBar.setVisibility(View.VISIBLE);

				// afficher picture
				String srcPic = _comment.getSrcPicture();
				// A non-empty source is downloaded into _lastPic at 100 by 100, rounded, with the
				// progress bar shown and pic_user as fallback; otherwise pic_user is set directly.
				if (srcPic != null && !srcPic.equals("")) {
					_imgDl = new ImageDownloader();
					_imgDl.downloadAndRounded(_comment.getSrcPicture(),
												_lastPic,
												100,
												100,
												_progressLastPic,
												5,
												R.drawable.pic_user);
				} else {
					_lastPic.setImageResource(R.drawable.pic_user);
				}

				// afficher name
				_lastName.setText(_comment.name);
				// afficher comment
				_lastComment.setText(_comment.getComment(50));
				// afficher date
				_lastDate.setText(convertDateToStringFr(new Date(_comment.dte*1000L)));
			} else {
				_lastCommentBar.setVisibility(View.GONE);
			}
		} else {
			_lastCommentBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void at_initObject(int hashCode, ObjectBase obj) {
	}

	@Override
	public JSONArray at_getList(int hashCode, int start) {
		// The start offset is ignored, so every fetch asks for the same last comment of this
		// video.
		return DbCommentaires.getLastVideo(_idVideo);
	}

	private String convertDateToStringFr(Date dte) {
		// Formats day/month/year with 24-hour time in the default time zone.
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return df.format(dte);
	}
}
