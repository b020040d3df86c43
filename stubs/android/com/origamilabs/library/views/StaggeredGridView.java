/*
 * Stand-in for the StaggeredGridView library, which no registry serves: a plain two-column grid
 * with the calls the sections make (item margin, adapter, its own item click listener).
 */
package com.origamilabs.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class StaggeredGridView extends GridView
{
	public interface OnItemClickListener
	{
		void onItemClick(StaggeredGridView parent, View view, int position, long id);
	}

	public StaggeredGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setNumColumns(2);
	}

	public void setItemMargin(int margin)
	{
		setHorizontalSpacing(margin);
		setVerticalSpacing(margin);
	}

	public void setOnItemClickListener(final OnItemClickListener listener)
	{
		super.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				listener.onItemClick(StaggeredGridView.this, view, position, id);
			}
		});
	}
}
