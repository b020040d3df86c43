/*
 * Timeline entries in the category row layout via ItemAdapter; the constructor takes the items
 * before the activity, unlike most siblings.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.TimelineObject;

import java.util.ArrayList;

public class TimelineListAdaptor extends ItemAdapter<TimelineObject>
{
	public TimelineListAdaptor(ArrayList<TimelineObject> items, Activity activity)
	{
		super(activity, R.layout.row_lv_cat, items);
	}
}
