/*
 * Lists offers in the category row layout, leaving title, description and image binding to
 * ItemAdapter.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Offers;

import java.util.ArrayList;

public class OffersAdapter extends ItemAdapter<Offers>
{
	public OffersAdapter(Activity activity, ArrayList<Offers> items)
	{
		super(activity, R.layout.row_lv_cat, items);
	}
}
