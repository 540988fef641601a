/*
 * Feeds a ViewPager with one page per url: getCount follows the url list, and instantiateItem
 * inflates the photo layout, starts an ImageDownloader for that page's url into its image view and
 * progress view, and adds the page to the container; destroyItem removes it again.
 */
package com.mivivel.gbsconcept.albums;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivivel.gbsconcept.R;

import java.util.ArrayList;

/**
 * One page per photo url for the photo viewer; each page downloads its photo when it is made.
 */
public class ViewImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<String> _urls;

	public ViewImageAdapter(Activity activity, ArrayList<String> urls) {
		_activity = activity;
		_urls = urls;
	}

	@Override
	public int getCount() {
		return _urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so comparing identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View page = inflater.inflate(R.layout.photo, container, false);
		ImageView img = (ImageView) page.findViewById(R.id.imgDisplay);
		new ImageDownloader().download(_urls.get(position), img, 800, 800, page.findViewById(R.id.image_progress));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
