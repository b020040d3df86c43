/*
 * Generic ArrayAdapter that every list and grid adapter here extends, each passing only its row
 * layout. getView reuses the recycled row when one is given. It fills the title, fills the
 * description only when the layout has that view, and starts the image load with the row's
 * progress bar.
 */
package com.talbenex.indplus.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.indplus.App;
import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Item;

import java.util.List;

/**
 * Binds each item's title, description and image into the row layout's views that it has.
 */
public class ItemAdapter<T extends Item> extends ArrayAdapter<T>
{
	private Activity activity;
	private int layout;

	public ItemAdapter(Activity activity, int layout, List<T> items)
	{
		super(activity, layout, items);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(layout, parent, false);
		T item = getItem(position);
		// The title view is not null-checked, so every layout passed in must contain
		// catRow_txt_name.
		TextView title = (TextView) convertView.findViewById(R.id.catRow_txt_name);
		title.setText(item.getTitle());
		TextView desc = (TextView) convertView.findViewById(R.id.catRow_txt_desc);
		// A layout without a description view gives null here and simply shows no description.
		if (desc != null)
			desc.setText(item.getDesc());
		App.loadImg(activity, item.getImage(),
				(ProgressBar) convertView.findViewById(R.id.view_item_progress),
				(ImageView) convertView.findViewById(R.id.item_iv_image));
		return convertView;
	}
}
