/*
 * Turns each comment into a list row. initHolder looks up a row's views once, and updateHolder
 * fills them: colours that alternate by position, the author picture decoded from bytes or a
 * default image, the name, the text and a formatted date. The constructor registers the adapter as
 * its own service, so the base ItemAdapter calls these two methods.
 */
package com.mivivel.gbsconcept.comments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Commentaire;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.view.IItemAdapterService;
import com.mivivel.miidbasep.view.ImageTools;
import com.mivivel.miidbasep.view.ItemAdapter;
import com.mivivel.miidbasep.view.ViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LineCommentAdapter extends ItemAdapter
	implements IItemAdapterService
{
	public LineCommentAdapter(Activity context, int resourceId,
			ArrayList<ObjectBase> array) {
		super(context, resourceId, array);
		
		setService(this);
	}

	@Override
	public ViewHolder initHolder(View row) 
	{
		LineHolder holder = new LineHolder();
		holder.row = (LinearLayout)row.findViewById(R.id.line_comment);
		holder.picture = (ImageView)row.findViewById(R.id.line_comment_pic);
		holder.name = (TextView)row.findViewById(R.id.line_comment_name);
		holder.comment = (TextView)row.findViewById(R.id.line_comment_comment);
		holder.date = (TextView)row.findViewById(R.id.line_comment_date);
	
		return holder;
	}

	@Override
	public void updateHolder(ViewHolder viewHolder, ObjectBase data, int position)
	{
		Commentaire comment = (Commentaire)data;
		
		// A null item leaves the recycled row showing whatever it showed before.
		if (comment != null)
		{
			LineHolder holder = (LineHolder)viewHolder;
			
			// Even positions take the "pair" background and text colour and odd ones the "impair"
			// set; for example, position 3 gives 3 % 2 = 1, so the row is styled "impair".
			if (position % 2 == 0)
			{
				holder.row.setBackgroundResource(R.drawable.selector_btn_line_actu_pair);
				holder.name.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_pair));
				holder.comment.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_pair));
				holder.date.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_pair));
			}
			else
			{
				holder.row.setBackgroundResource(R.drawable.selector_btn_line_actu_impair);
				holder.name.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_impair));
				holder.comment.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_impair));
				holder.date.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_impair));
			}
			
			Bitmap bmp = null;
			byte [] bytes = comment.getPicture();
			
			// BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so bad or
			// missing picture data falls back to the default user image.
			if (bytes != null)
				bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			
			if (bmp == null)
				holder.picture.setImageResource(R.drawable.pic_user);
			else
			{
				holder.picture.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
				bmp.recycle();
			}

			holder.name.setText(comment.name);
			
			String commentStr = comment.getComment();
			
			holder.comment.setText(commentStr);
			// The timestamp is in seconds and Date wants milliseconds; the L suffix does the
			// multiplication in long arithmetic.
			holder.date.setText(convertDateToStringFr(new Date(comment.dte*1000L)));
			
			// The row keeps its comment so later code can tell which comment a row shows.
			holder.obj = comment;		
		}
	}
	
	private String convertDateToStringFr(Date dte)
	{
		// Day first with a 24-hour clock, formatted in the device's default time zone; a new
		// formatter is built on each call.
		DateFormat dateFormatDb = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		return dateFormatDb.format(dte);
	}
	
	protected class LineHolder extends ViewHolder
	{
		Commentaire obj;
		LinearLayout row;
		ImageView picture;
		TextView name;
		TextView comment;
		TextView date;
	}
}
