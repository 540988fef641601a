/*
 * Shows the comments for one news item, video or photo and lets the user post a new one. Intent
 * extras choose the kind and item id, and shared preferences supply the poster's name and picture.
 * A paging JSON loader pulls comments through at_getList into ViewModel's list, which ViewActivity
 * shows through LineCommentAdapter; scrolling asks for more until the loader reports the end or no
 * connection. A second loader posts the typed text in loader_load, shows a toast, and on finish
 * clears the list and loads it again.
 */
package com.mivivel.gbsconcept.comments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.db.mysql.DbCommentaires;
import com.mivivel.gbsconcept.factory.CommentaireFactory;
import com.mivivel.miidbasep.ActivityBase;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.imagetools.ImageConversion;
import com.mivivel.miidbasep.loader.ILoaderService;
import com.mivivel.miidbasep.loader.IObjectBaseJSONLoaderService;
import com.mivivel.miidbasep.loader.Loader;
import com.mivivel.miidbasep.loader.ObjectBaseJSONLoader;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.phonetools.FileTools;
import com.mivivel.miidbasep.view.IViewListService;
import com.mivivel.miidbasep.view.ImageTools;

import org.json.JSONArray;

public class CommentsActivity extends ActivityBase 
	implements IObjectBaseJSONLoaderService,
			   ILoaderService,
			   IViewListService,
			   INotifyModelUpdate
{
	/**
	 * One of COMMENT_ACTU, COMMENT_VIDEO or COMMENT_PHOTO; it picks which DbCommentaires calls
	 * fetch and post, and any other value makes both return null.
	 */
	private int   		_typeComment;
	private long		_id;
	private String		_url;
	/**
	 * Set from the "focusEditText" extra; when true the page opens with the edit box focused and
	 * the keyboard shown.
	 */
	private boolean		_focusEditComment;
	
	private Button 		_btnUserPic;
	private TextView 	_txtUserName;
	private String 		_name, _urlPic;
	private SharedPreferences 		_sp;
	
	private ObjectBaseJSONLoader 	_loaderComents;
	private Loader					_loaderPostComment;
	
	/**
	 * Becomes true once the comments loader reports the end or no connection, so scroll stops
	 * asking for pages; loader_finish resets it after a post.
	 */
	private boolean _noMoreWant = false;
	private String _comment;
	/**
	 * Text for the next toast; showAsyncMessage shows nothing while it is empty.
	 */
	private String _asyncMessage = "";
	
	public final static int COMMENT_ACTU = 0;
	public final static int COMMENT_VIDEO = 1;
	public final static int COMMENT_PHOTO = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The order of the calls below matters: the kind and id must be read before any loader can
		// call at_getList, the preferences before loadView reads them, and the controls, view and
		// model must exist before loadView and loadPage use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		
		loadExtras();
		loadPreferences();
		loadLoaders();
		loadGraphicControls();
		loadView();
		loadPage();
	}

	private void loadPage() 
	{
		((ViewActivity)_view).initAdapter(this, ((ViewModel)_model).getComments());
		// The list starts empty and fills as the loader's at_update callbacks add comments.
		_loaderComents.start();
		
		if (_focusEditComment)
			((ViewActivity)_view).setFocusOnEditComment();
	}

	private void loadView() 
	{	
		Bitmap bmp = null;
		
		// Without a stored picture path, or when the file gives no bitmap, the default user
		// picture is shown instead.
		if (!_urlPic.equals(""))
			bmp = FileTools.getBitmap(this,_urlPic);
		
		if (bmp != null)
			_btnUserPic.setBackground(ImageConversion.convertBitmapToDrawable(this, ImageTools.getRoundedCornerBitmap(bmp,10)));
		else
			_btnUserPic.setBackgroundResource(R.drawable.pic_user);
		
		_txtUserName.setText(_name);
	}

	private void loadLoaders() 
	{
		// Comment fetching arrives through the at_* callbacks below, while _loaderPostComment
		// drives the loader_* callbacks used to post.
		_loaderComents = new ObjectBaseJSONLoader(this,new CommentaireFactory());
		
		_loaderComents.activateLoadingMore();
		_loaderComents.setFrequenceUpdate(10);
		_loaderPostComment = new Loader(this);
	}

	private void loadGraphicControls() 
	{
		_btnUserPic  = (Button)findViewById(R.id.user_pic);
		_txtUserName = (TextView)findViewById(R.id.txtUserName);
		
		_view = new ViewActivity(this,R.id.comments_list);
		_model = new ViewModel(this);
	}

	private void loadExtras() 
	{
		Bundle extras = getIntent().getExtras();
		
		// Only the photo kind needs "url"; for the other kinds _url stays null and is never passed
		// on.
		_typeComment 	   = extras.getInt("type");
		_id 			   = extras.getLong("id");
		_focusEditComment  = extras.getBoolean("focusEditText");
		
		if (_typeComment == COMMENT_PHOTO)
			_url = extras.getString("url");
	}

	private void loadPreferences() 
	{
		_sp = getSharedPreferences(Common.PREFS,Context.MODE_PRIVATE);
		
		// Falls back to "anonyme" as the name and an empty picture path when the user has saved no
		// settings.
		_name = _sp.getString(Common.KEY_USERNAME, "anonyme");
		_urlPic = _sp.getString(Common.KEY_PIC, "");
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The loaders call back into the model and views that onDestroy has just released.
		_loaderComents.dispose();
		_loaderPostComment.dispose();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// Reading the preferences again lets name and picture changes made in user settings
		// (opened by btnPicUser_onClick) show on return.
		loadPreferences();
		loadView();
	}
	
	// Menus
	/////////////////////////////////
	
	public void btnHome_onClick(View v)
	{
		Launcher.launchHome(this);
	}
	
	public void btnBack_onClick(View v)
	{
		super.onBackPressed();
	}
	
	public void btnValidComment_onClick(View v)
	{
		// The text is captured here because postComment reads _comment when the post loader runs.
		_comment = ((ViewActivity)_view).getComment();
		
		_loaderPostComment.start();
	}
	
	public void btnPicUser_onClick(View v)
	{
		Launcher.launchUserSettings(this);
	}

	// Listeners
	/////////////////////////////////
	
	@Override
	public void notifyModelUpdate(int what, Object obj) {
	}
	
	// IViewListService
	/////////////////////////////////
	
	@Override
	public void btnReload_onClick(View view) {
		_loaderComents.start();
	}
	
	@Override
	public void scroll() {
		// Only one page request runs at a time: repeated scroll events are ignored while a load is
		// in progress or after the end was reached.
		if (!_noMoreWant)
		{
			if (_loaderComents != null)
			{
				if (!_loaderComents.isLoading())
					_loaderComents.start();
			}
		}
	}

	@Override
	public void at_start(int loopId) {
		if (_view != null)
			((ViewActivity) _view).loadingMore();
	}

	@Override
	public void at_stop(int loopId) {
		if (_view != null)
			((ViewActivity) _view).finishLoading();
	}

	@Override
	public void at_finish(int loopId) {
		// The end of the data stops further paging until a new post resets it.
		_noMoreWant = true;
		if (_view != null)
			((ViewActivity) _view).finishLoading();
	}

	@Override
	public void at_noCnx(int loopId) {	
		_noMoreWant = true;
		if (_view != null)
			((ViewActivity) _view).noCnx();
	}

	@Override
	public void at_update(int loopId, ObjectBase... objects) {
		// Null entries are skipped, and the loop stops if the model is gone; the list is refreshed
		// once for the whole batch.
		if (objects == null)
			return;
		
		for (ObjectBase o : objects)
		{
			if (o == null)
				continue;
			
			if (_model == null)
				break;
			
			((ViewModel) _model).addComment(o);
		}
		
		if (_view != null)
			((ViewActivity) _view).updateList();
		
	}

	/**
	 * start is the paging offset passed through to the server; each request asks for at most 100
	 * comments.
	 */
	@Override
	public JSONArray at_getList(int loopId, int start) {
		JSONArray result = null;
		
		if (_model != null)
		{
			switch (_typeComment) 
			{
				// With a null model or an unknown kind, result stays null.
				case COMMENT_ACTU:
					result = DbCommentaires.getAllActu(_id, start, 100);
					break;
					
				case COMMENT_VIDEO:
					result = DbCommentaires.getAllVideo(_id, start, 100);
					break;
					
				case COMMENT_PHOTO:
					result = DbCommentaires.getAllPhoto(_id, _url, start, 100);
					break;
					
				default:
					break;
			}
		}
		
		return result;
	}

	@Override
	public void at_initObject(int loopId, ObjectBase object) {}

	// ILoaderService
	/////////////////////////////////
	
	@Override
	public void loader_start(int loaderId) {
		if (_view != null)
			((ViewActivity)_view).loadingMore();
	}

	@Override
	public void loader_finish(int loaderId) {
		if (_view != null)
			((ViewActivity)_view).finishLoading();
		
		if (_view != null)
			((ViewActivity)_view).hideFocusOnEditComment();
		
		// After a post, and only if no page load is running, the list is emptied and the comments
		// loader is reset and started, so the list is rebuilt and can show the new comment;
		// _noMoreWant is cleared so scrolling can page again.
		if (_loaderComents == null
			|| !_loaderComents.isLoading())
		{
			((ViewModel)_model).clearComments();
			((ViewActivity)_view).updateList();
			
			_noMoreWant = false;
			_loaderComents.init();
			_loaderComents.start();
		}
	}

	@Override
	public void loader_noCnx(int loaderId) {
		if (_view != null)
			((ViewActivity)_view).noCnx();
		
		// The edit box is cleared and the keyboard hidden here too, as it is on success in
		// loader_finish.
		if (_view != null)
			((ViewActivity)_view).hideFocusOnEditComment();
	}

	@Override
	public Integer loader_load(int loaderId) 
	{	
		// postComment sends _comment with the stored name and picture path to the call that
		// matches the comment kind.
		JSONArray json = postComment();
		
		if (json == null)
		{	
			_asyncMessage = "Erreur de connexion";
			showAsyncMessage();
		}
		else
		{
			_asyncMessage = "Commentaire déposé";
			showAsyncMessage();
		}
		
		// A null result maps to a null return for failure, and any JSON result maps to 0.
		return json == null ? null : 0;
	}

	private JSONArray postComment() 
	{
		JSONArray json = null;
		
		switch (_typeComment)
		{
			case COMMENT_ACTU :
				json = DbCommentaires.postActuComment(_id, _urlPic, _name, _comment);
				break;
				
			case COMMENT_VIDEO :			
				json = DbCommentaires.postVideoComment(_id, _urlPic, _name, _comment);
				break;
			
			case COMMENT_PHOTO :
				json = DbCommentaires.postPhotoComment(_id, _url,_urlPic, _name, _comment);
				break;
				
			default :
				break;
		}
		
		return json;
	}

	private void showAsyncMessage() 
	{
		// The toast is posted to the UI thread, so it shows whatever thread loader_load runs on.
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (!_asyncMessage.equals(""))
	            	Toast.makeText(CommentsActivity.this, _asyncMessage, 
						Toast.LENGTH_SHORT).show();
            }
        });
	}
}
