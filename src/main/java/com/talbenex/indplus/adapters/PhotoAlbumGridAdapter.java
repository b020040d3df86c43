/*
 * Albums in whatever row layout the caller picks; unlike its siblings, the layout is a constructor
 * argument.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.models.Albumes;

import java.util.List;

public class PhotoAlbumGridAdapter extends ItemAdapter<Albumes>
{
	public PhotoAlbumGridAdapter(Activity activity, int layout, List<Albumes> items)
	{
		super(activity, layout, items);
	}
}
