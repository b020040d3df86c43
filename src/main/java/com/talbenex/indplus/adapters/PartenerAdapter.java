/*
 * Shows partners in the photo album grid row; ItemAdapter fills whichever title, description and
 * image views that row has.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Partners;

import java.util.ArrayList;

public class PartenerAdapter extends ItemAdapter<Partners>
{
	public PartenerAdapter(Activity activity, ArrayList<Partners> items)
	{
		super(activity, R.layout.row_grid_photoalbums, items);
	}
}
