/*
 * Wraps the comments list and the comment edit box. The constructor registers the activity as the
 * list's service, initAdapter attaches a LineCommentAdapter over the model's comments, and the
 * focus helpers show or hide the soft keyboard. The lifecycle hooks do nothing.
 */
package com.mivivel.gbsconcept.comments;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivivel.gbsconcept.R;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.view.IViewListService;
import com.mivivel.miidbasep.view.ViewList;

import java.util.ArrayList;

public class ViewActivity extends ViewList {

	private EditText _editComment;

	public ViewActivity(Activity activity,int idResCmpList) {
		super(activity, idResCmpList);
		
		// The cast needs the activity to implement IViewListService, which CommentsActivity does,
		// so that reload and scroll events reach it.
		this.setService((IViewListService)activity);
		
		// The edit box comes from the activity's layout, so setContentView must already have run,
		// as it has in CommentsActivity.onCreate.
		_editComment = (EditText)activity.findViewById(R.id.comments_text_edit);
	}
	
	protected void initAdapter(CommentsActivity context,
			ArrayList<ObjectBase> comments) 
	{
		init(new LineCommentAdapter(context, R.layout.line_comment, comments));
	}
	
	protected void setFocusOnEditComment()
	{	
		//Set focus on the edit text
		_editComment.requestFocus();
		
		// Show keyboard
		InputMethodManager mgr = (InputMethodManager) _editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(_editComment, InputMethodManager.SHOW_IMPLICIT);
	}
	
	protected void hideFocusOnEditComment()
	{	
		// Clear the edit text
		_editComment.setText("");
		
		// Hide keyboard
		InputMethodManager mgr = (InputMethodManager) _editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(_editComment.getWindowToken(), 0);
	}
	
	protected String getComment() {
		return _editComment.getText().toString();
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
