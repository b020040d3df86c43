/*
 * Lists news in the category row layout; ItemAdapter binds each row.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.News;

import java.util.ArrayList;

public class NewsAdapter extends ItemAdapter<News>
{
	public NewsAdapter(Activity activity, ArrayList<News> items)
	{
		super(activity, R.layout.row_lv_cat, items);
	}
}
