/*
 * Shows exhibitions in the category row layout; ItemAdapter does all the binding on the list
 * passed in.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Exhibition;

import java.util.ArrayList;

public class ExhibationAdapter extends ItemAdapter<Exhibition>
{
	public ExhibationAdapter(Activity activity, ArrayList<Exhibition> items)
	{
		super(activity, R.layout.row_lv_cat, items);
	}
}
