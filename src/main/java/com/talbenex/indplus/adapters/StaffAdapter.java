/*
 * Shows staff members in the photo album grid row; ItemAdapter binds each one's title, description
 * and image.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.StaffObject;

import java.util.ArrayList;

public class StaffAdapter extends ItemAdapter<StaffObject>
{
	public StaffAdapter(Activity activity, ArrayList<StaffObject> items)
	{
		super(activity, R.layout.row_grid_photoalbums, items);
	}
}
