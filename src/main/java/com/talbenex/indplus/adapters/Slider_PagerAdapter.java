/*
 * Pages slider images through GalleryPagerAdapter unchanged, one image view per slide, with no
 * progress bar.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.models.Slider;

import java.util.List;

public class Slider_PagerAdapter extends GalleryPagerAdapter
{
	public Slider_PagerAdapter(Activity activity, List<Slider> slides)
	{
		super(activity, slides);
	}
}
