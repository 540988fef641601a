/*
 * Lists videos in pages fetched by an ObjectBaseJSONLoader, with a search box that filters them
 * and a strip of up to three top videos. The loader asks at_getList for JSON from DbVideos at a
 * start offset and passes the resulting objects to at_update. at_update appends them to the
 * ViewModel list and refreshes ViewActivity, except a marker object named top3, which fills the
 * strip from VideoFactory.Top3Videos instead. Scrolling starts another fetch unless _noMoreWant
 * was set by at_finish or at_noCnx, and a search or reload clears that flag.
 */
package com.mivivel.gbsconcept.videos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Video;
import com.mivivel.gbsconcept.db.mysql.DbVideos;
import com.mivivel.gbsconcept.factory.VideoFactory;
import com.mivivel.miidbasep.ActivityBase;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.loader.IObjectBaseJSONLoaderService;
import com.mivivel.miidbasep.loader.ObjectBaseJSONLoader;
import com.mivivel.miidbasep.model.INotifyModelUpdate;
import com.mivivel.miidbasep.stringtools.StringManager;
import com.mivivel.miidbasep.view.IViewListService;
import com.mivivel.miidbasep.view.ImageTools;

import org.json.JSONArray;

public class VideosActivity extends ActivityBase implements IObjectBaseJSONLoaderService, IViewListService, INotifyModelUpdate {

	private ObjectBaseJSONLoader _loaderVideos;
	private TextView   _searchText;
	private LinearLayout _topVideos;
	private TextView   _top1Text;
	private ImageView  _top1Img;
	private TextView   _top2Text;
	private ImageView  _top2Img;
	private TextView   _top3Text;
	private ImageView  _top3Img;
	/**
	 * When true, scroll no longer starts the loader.
	 */
	private boolean    _noMoreWant = false;
	/**
	 * Filter read by at_getList, where an empty string means the unfiltered list.
	 */
	private String     _strSearchTtext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos);

		_strSearchTtext = "";
		_searchText = (TextView)findViewById(R.id.search_text);
		_topVideos  = (LinearLayout)findViewById(R.id.top_videos);
		_top1Text = (TextView)findViewById(R.id.top_name1);
		_top1Img  = (ImageView)findViewById(R.id.page_videos_topImage1);
		_top2Text = (TextView)findViewById(R.id.top_name2);
		_top2Img  = (ImageView)findViewById(R.id.page_videos_topImage2);
		_top3Text = (TextView)findViewById(R.id.top_name3);
		_top3Img  = (ImageView)findViewById(R.id.page_videos_topImage3);
		// _view and _model come from ActivityBase, so the rest of the class casts them back to
		// ViewActivity and ViewModel.
		_view  = new ViewActivity(this, R.id.videos_list);
		_model = new ViewModel(this);

		// get and add Videos
		_loaderVideos = new ObjectBaseJSONLoader(this, new VideoFactory());
		_loaderVideos.activateLoadingMore();
		_loaderVideos.setFrequenceUpdate(10);
		
		((ViewActivity)_view).initAdapter(this, ((ViewModel)_model).getVideos());
		
		// The adapter is bound to the model's list before the first fetch, so at_update only has
		// to add to that list and call updateList.
		_loaderVideos.start();
	}

	public void btnHome_onClick(View v) {
		Launcher.launchHome(this);
	}

	public void btnBack_onClick(View v) {
		super.onBackPressed();
	}

    public void btnSearch_onClick(View v) {
    	// filtering videos
    	_strSearchTtext = _searchText.getText().toString();
    	_noMoreWant = false;
    	((ViewModel)_model).clearVideos();
		((ViewActivity)_view).updateList();
		// The list and stop flag are already cleared, and init is called on the loader before
		// start so paging begins again for the new text.
		_loaderVideos.init();
		_loaderVideos.start();
	}

    public void lineVideo_onClick(View view) {
    	// The clicked row's tag is expected to be the LineHolder filled by LineVideoAdapter, and a
    	// null tag does nothing.
    	LineVideoAdapter.LineHolder line = (LineVideoAdapter.LineHolder)view.getTag();
    	if (line != null) {
    		Launcher.launchYoutube(this, line.id, line.video, line.title);
    	}
	}

	/**
	 *  -------------------  _INotifyModelUpdate implements
	 */
	@Override
	public void notifyModelUpdate(int hashCode, Object obj) {
		// tester la raison du changement du model
	}
	

	/**
	 *  -------------------  _IViewListService implements
	 */
	@Override
	public void btnReload_onClick(View v) {
		// Starts the loader again without clearing the list or the search text.
		_noMoreWant = false;
		_loaderVideos.start();
	}

	/**
	 * A fetch starts only when paging is allowed and none is running, so repeated scroll events do
	 * not overlap loads.
	 */
	@Override
	public void scroll() {
		// load more
		if (!_noMoreWant && _loaderVideos != null)
			if (!_loaderVideos.isLoading())
				_loaderVideos.start();
	}
	
	
	/**
	 *  -------------------  _IObjectBaseJSONLoaderService implements
	 */
	@Override
	public void at_start(int hashCode) {
		if (_view != null)
			((ViewActivity)_view).loadingMore();
	}

	@Override
	public void at_stop(int hashCode) {
		if (_view != null)
			((ViewActivity)_view).finishLoading();
		// The search text is kept, so the next page fetched by scrolling stays filtered.
	}

	@Override
	public void at_finish(int hashCode) {
		// The end of the data was reached. This blocks further scroll loads until a new search or
		// a reload.
		_noMoreWant = true;
		if (_view != null)
			((ViewActivity)_view).finishLoading();
		// After this, the next at_getList, from a reload, asks for the unfiltered list, and the
		// text box is emptied to match.
		_strSearchTtext = "";
		_searchText.setText(_strSearchTtext);
	}

	@Override
	public void at_noCnx(int hashCode) {
		// Without a connection, automatic loading on scroll is stopped as well, until a new
		// search or btnReload_onClick.
		_noMoreWant = true;
		if (_view != null)
			((ViewActivity)_view).noCnx();
	}

	@Override
	public void at_update(int hashCode, ObjectBase... objs) {
		if (objs != null) {
			// If there is data
			for (ObjectBase obj : objs) {
				if (obj != null) {
					if (_model != null) {
						// The marker with id -1 and name top3 only triggers the top strip and is
						// never added to the list.
						if (obj.id == -1 && obj.name.equals("top3")) {
							// top 3 videos
							int cpt = 0;
							// cpt counts only non-null videos, so nulls leave no gap: the first
							// three fill slots 1 to 3, and any further ones fall to default.
							for (Video video : VideoFactory.Top3Videos) {
								if (video != null) {
									Bitmap bmp = null;
									byte[] image = video.getImage();
									if (image != null) {
										bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
									}
									switch (cpt) {
									case 0:
										if (bmp != null) {
											_top1Img.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
											bmp.recycle();
										} else {
											_top1Img.setImageResource(R.drawable.video_picture);
										}
										_top1Text.setText(StringManager.UpperFirstChar(video.name));
										break;
									case 1:
										if (bmp != null) {
											_top2Img.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
											bmp.recycle();
										} else {
											_top2Img.setImageResource(R.drawable.video_picture);
										}
										_top2Text.setText(StringManager.UpperFirstChar(video.name));
										break;
									case 2:
										if (bmp != null) {
											_top3Img.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
											bmp.recycle();
										} else {
											_top3Img.setImageResource(R.drawable.video_picture);
										}
										_top3Text.setText(StringManager.UpperFirstChar(video.name));
										break;
									default:
										break;
									}
									cpt++;
								}
							}
							// The strip is hidden with zero or one video and shown with two or
							// more. With two, slots 1 and 2 are filled and slot 3 is left as it
							// was.
							if (cpt == 0 || cpt == 1)
								_topVideos.setVisibility(View.GONE);
							else
								_topVideos.setVisibility(View.VISIBLE);
						} else {
							((ViewModel)_model).addVideo(obj);
						}
					}
				}
			}
			// The list is refreshed once per batch, after every object has been handled.
			if (_view != null)
				((ViewActivity)_view).updateList();
		}
	}
	

	@Override
	public void at_initObject(int hashCode, ObjectBase obj) {
	}

	@Override
	public JSONArray at_getList(int hashCode, int start) {
		if (_model != null) {
			// Each call asks DbVideos for up to 100 rows from offset start, through getAllText
			// when a search text is set.
			if (_strSearchTtext.equals(""))
				return DbVideos.getAll(start, 100);
			return DbVideos.getAllText(_strSearchTtext, start, 100);
		}
		return null;
	}
}
