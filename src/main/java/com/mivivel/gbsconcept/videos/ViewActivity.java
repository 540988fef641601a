/*
 * Binds the videos list to its rows: the constructor registers the given activity as the list's
 * IViewListService, and initAdapter wraps the items in a LineVideoAdapter with the line_video
 * layout; the lifecycle callbacks do nothing.
 */
package com.mivivel.gbsconcept.videos;

import android.app.Activity;

import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.view.IViewListService;
import com.mivivel.miidbasep.view.ViewList;

import java.util.ArrayList;

/**
 * List view for the videos screen; the activity passed in must implement IViewListService.
 */
public class ViewActivity extends ViewList {

	public ViewActivity(Activity activity, int idResList) {
		super(activity, idResList);

		// The cast throws ClassCastException when the activity lacks IViewListService, so a wrong
		// activity fails at construction.
		this.setService((IViewListService) activity);
	}

	protected void initAdapter(VideosActivity context, ArrayList<ObjectBase> videos) {
		init(new LineVideoAdapter(context, R.layout.line_video, videos));
	}

	@Override
	public void start() {}

	@Override
	public void resume() {}

	@Override
	public void pause() {}

	@Override
	public void stop() {}
}
