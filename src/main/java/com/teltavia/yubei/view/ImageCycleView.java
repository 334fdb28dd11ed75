/*
 * A ViewPager that shows one page per image URL, each page a centre-cropped image with its title
 * in a strip along the bottom. setImageResources installs an adapter over copies of the two lists.
 * The pager builds and removes pages on demand. Each page hands its image to the listener's
 * displayImage to load, and reports a tap to onImageClick with that page's URL and position.
 */
package com.teltavia.yubei.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner: a page per image URL with its title. The listener loads each image and hears taps.
 */
public class ImageCycleView extends ViewPager {

	/**
	 * Only the inflation constructor exists, so the view comes from a layout. It shows nothing
	 * until setImageResources sets an adapter.
	 */
	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call replaces the adapter. titleList needs at least as many entries as urlList, because
	 * every position below urls.size() reads titles.get(position). A null listener throws as soon
	 * as a page is built.
	 */
	public void setImageResources(List<String> urlList, List<String> titleList,
			final ImageCycleViewListener listener) {
		// The caller refills its lists for the next answer, so the pages keep copies.
		final List<String> urls = new ArrayList<String>(urlList);
		final List<String> titles = new ArrayList<String>(titleList);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The page count follows the URL copy alone.
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so identity is enough
				// here.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				FrameLayout page = new FrameLayout(getContext());
				final ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				page.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				TextView title = new TextView(getContext());
				title.setText(titles.get(position));
				title.setTextColor(Color.WHITE);
				// This is ARGB: alpha 0x88, which is 136 of 255, over black, so the image shows
				// through behind the white text.
				title.setBackgroundColor(0x88000000);
				// These are raw pixels, not density-scaled.
				title.setPadding(16, 8, 16, 8);
				page.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				// Each page captures its own position, so a tap reports that page's URL, not the
				// current item's.
				page.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onImageClick(urls.get(position), position, imageView);
					}
				});
				// The view never fetches the URL itself. Loading is left to the listener.
				listener.displayImage(urls.get(position), imageView);
				// The page must be in the container before it is returned, because the returned
				// object is the key that isViewFromObject matches.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The object is the page that instantiateItem returned.
				container.removeView((View) object);
			}
		});
	}

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(String info, int position, View imageView);
	}
}
