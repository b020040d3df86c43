/*
 * Lists what's new entries, products and services alike, in the category row layout via
 * ItemAdapter.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.WhatsNew;

import java.util.ArrayList;

public class WhatsNewAdapter extends ItemAdapter<WhatsNew>
{
	public WhatsNewAdapter(Activity activity, ArrayList<WhatsNew> items)
	{
		super(activity, R.layout.row_lv_cat, items);
	}
}
