/*
 * Feeds a ViewPager one ImageView per item, loaded through App.loadImg with no progress bar. Pages
 * are built when the pager asks and removed when it drops them. The ImageView itself is the page
 * key, which isViewFromObject compares by identity.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbenex.indplus.App;
import com.talbenex.indplus.models.Item;

import java.util.List;

/**
 * One page of a pager for each item's image.
 */
public class GalleryPagerAdapter extends PagerAdapter
{
	private Activity activity;
	private List<? extends Item> items;

	public GalleryPagerAdapter(Activity activity, List<? extends Item> items)
	{
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// The item list is held, not copied, so after changing it the pager needs
		// notifyDataSetChanged before it sees the new count.
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView image = new ImageView(activity);
		App.loadImg(activity, items.get(position).getImage(), null, image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
