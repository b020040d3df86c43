package com.talbenex.indplus.adapters;

import android.app.Activity;

import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Category;

import java.util.ArrayList;

/**
 * The categories list; its filter (ArrayAdapter's) keeps the categories whose title, or a word
 * of it, starts with the search text.
 */
public class CategoriesAdapter extends ItemAdapter<Category>
{
	public CategoriesAdapter(Activity activity)
	{
		super(activity, R.layout.row_lv_cat, new ArrayList<Category>());
	}

	public void setCategories(ArrayList<Category> categories)
	{
		clear();
		addAll(categories);
	}
}
