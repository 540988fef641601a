/*
 * Turns each news item into a list row. initHolder looks up the row's views once, and updateHolder
 * fills them every time a row is bound to a position. Rows alternate two background and text
 * colour sets by parity, and each holder keeps the item it shows so a click handler can open that
 * item.
 */
package com.mivivel.gbsconcept.actus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.data.Actu;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.html.HtmlTools;
import com.mivivel.miidbasep.stringtools.StringManager;
import com.mivivel.miidbasep.view.IItemAdapterService;
import com.mivivel.miidbasep.view.ImageTools;
import com.mivivel.miidbasep.view.ItemAdapter;
import com.mivivel.miidbasep.view.ViewHolder;

import java.util.ArrayList;

public class LineActuAdapter extends ItemAdapter implements IItemAdapterService {

	protected LineActuAdapter(Activity activity, int resource, ArrayList<ObjectBase> objects) {
		super(activity, resource, objects);
		
		// Registers its own initHolder and updateHolder as the adapter's service.
		setService(this);
	}

	@Override
	public ViewHolder initHolder(View row) {
		LineHolder holder = new LineHolder();
		holder.row = (LinearLayout) row.findViewById(R.id.line_actu);
		holder.picture = (ImageView) row.findViewById(R.id.line_actu_picture);
		holder.title = (TextView) row.findViewById(R.id.line_actu_name);
		holder.description = (TextView) row.findViewById(R.id.line_actu_description);
		
		return holder;
	}

	@Override
	public void updateHolder(ViewHolder viewHolder, ObjectBase objItem, int position) {
		Actu obj = (Actu)objItem;
		if (obj != null) {
			LineHolder holder = (LineHolder)viewHolder;
			// Even positions (0, 2, 4…) get the "pair" style and odd positions the "impair" style,
			// giving striped rows.
			if (position%2 == 0) {
				holder.row.setBackgroundResource(R.drawable.selector_btn_line_actu_pair);
				holder.title.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_pair));
				holder.description.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_pair));
			} else {
				holder.row.setBackgroundResource(R.drawable.selector_btn_line_actu_impair);
				holder.title.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_impair));
				holder.description.setTextColor(getContext().getResources().getColor(R.color.line_actu_text_impair));
			}
			
			Bitmap bmp;
			
			byte[] pieTab = obj.getPicture();
			bmp = null;
			if (pieTab != null) {
				// decodeByteArray returns null for bytes it cannot decode, so both missing and bad
				// image data end in the default picture.
				bmp = BitmapFactory.decodeByteArray(pieTab, 0, pieTab.length);
			}
			
			if (bmp != null) {
				holder.picture.setImageBitmap(ImageTools.getRoundedCornerBitmap(bmp, 10));
				// The decoded bitmap is recycled right after its rounded version has been set.
				bmp.recycle();
			} else {
				holder.picture.setImageResource(R.drawable.actu_picture);
			}

			holder.title.setText(StringManager.UpperFirstChar(obj.name));
			// Tags are stripped before cutting, so the limit counts visible text: a 250-character
			// text becomes its first 100 characters plus "...", 103 in all.
			String desc = HtmlTools.html2text(obj.getContent());
			if (desc.length() > 100) {
				desc = desc.substring(0, 100) + "...";
			}
			holder.description.setText(desc);
			
			// Stored last, so a row whose item was null keeps its previous obj.
			holder.obj = obj;
		}
	}

	protected class LineHolder extends ViewHolder {
		LinearLayout row;
		ImageView picture;
		TextView title, description;
		Actu obj;
	}
}
