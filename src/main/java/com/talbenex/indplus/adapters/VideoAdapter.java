/*
 * Videos in the photo album grid row through ItemAdapter; like the timeline adapter, its
 * constructor takes items first.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.VideoIObject;

import java.util.ArrayList;

public class VideoAdapter extends ItemAdapter<VideoIObject>
{
	public VideoAdapter(ArrayList<VideoIObject> items, Activity activity)
	{
		super(activity, R.layout.row_grid_photoalbums, items);
	}
}
