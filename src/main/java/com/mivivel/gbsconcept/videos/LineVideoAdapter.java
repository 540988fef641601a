/*
 * Binds Video items to rows of the videos list. initHolder looks up a row's views once into a
 * LineHolder, and updateHolder fills that holder for the item at a given position. The constructor
 * registers the adapter as its own IItemAdapterService, so the ItemAdapter base calls back into
 * these two methods. The holder also keeps the id, YouTube code and title, which VideosActivity
 * expects to find as the clicked row's tag.
 */
package com.mivivel.gbsconcept.videos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Video;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.stringtools.StringManager;
import com.mivivel.miidbasep.view.IItemAdapterService;
import com.mivivel.miidbasep.view.ImageTools;
import com.mivivel.miidbasep.view.ItemAdapter;
import com.mivivel.miidbasep.view.ViewHolder;

import java.util.ArrayList;

public class LineVideoAdapter extends ItemAdapter implements IItemAdapterService {

	protected LineVideoAdapter(Activity activity, final int layout, final ArrayList<ObjectBase> array) {
		super(activity, layout, array);
		super.setService(this);
	}

	protected class LineHolder extends ViewHolder {
		LinearLayout row;
		ImageView    picture;
		TextView     name;
		long         id;
		String       video;
		String       title;
	}

	@Override
	public ViewHolder initHolder(View row) {
		LineHolder holder = new LineHolder();
		holder.row = (LinearLayout)row.findViewById(R.id.line_video);		 
		holder.picture = (ImageView)row.findViewById(R.id.line_video_picture);		 
		holder.name = (TextView)row.findViewById(R.id.line_video_name);
		return holder;
	}

	@Override
	public void updateHolder(ViewHolder viewItem, ObjectBase item, final int position) {
		Video obj = (Video)item;
		if (obj != null) {
		    LineHolder holder = (LineHolder) viewItem;

		    // Rows alternate: positions 0, 2 and 4 take the pair background and text colour, while
		    // 1, 3 and 5 take the impair ones.
		    if (position%2 == 0) { 
		        holder.row.setBackgroundResource(R.drawable.selector_btn_line_video_pair);
		        // reset the text color in case it was changed 
		        holder.name.setTextColor(getContext().getResources().getColor(R.color.line_video_text_pair)); 
		    } else { 
		        holder.row.setBackgroundResource(R.drawable.selector_btn_line_video_impair);
		        holder.name.setTextColor(getContext().getResources().getColor(R.color.line_video_text_impair)); 
		    }
		    Bitmap bmp = null;
			byte[] image = obj.getImage();
			// decodeByteArray returns null for bytes it cannot decode, so a missing image and an
			// unreadable one both end on the default picture.
			if (image != null) {
				bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
			}
			if (bmp != null) {
				// The decoded bitmap is recycled once its rounded version, with radius 10, is set
				// on the view.
				holder.picture.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
				bmp.recycle();
			} else {
				holder.picture.setImageResource(R.drawable.video_picture);
			}
			holder.id = obj.id;
			holder.name.setText(StringManager.UpperFirstChar(obj.name));
			// Name and title hold the same capitalised text, and video holds the YouTube code
			// handed on to the player screen on click.
			holder.title = StringManager.UpperFirstChar(obj.name);
			holder.video = obj.getCodeYoutube();
		}
	}
}
