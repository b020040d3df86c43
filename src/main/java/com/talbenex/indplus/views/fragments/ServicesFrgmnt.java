/*
 * Loads the store's services as a JSON array and shows each one as a row with title, description
 * and image; tapping a row opens ServiceDetailsActivity. onActivityCreated records the page view,
 * finds the list, starts the request and sets the click listener. renderServices builds an inline
 * ArrayAdapter whose getView reuses rows through ViewHolder. The clicked service is read back from
 * the adapter, so the fragment keeps no list field of its own.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.App;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Services;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.ServiceDetailsActivity;

import org.json.JSONArray;

public class ServicesFrgmnt extends MyFragment {
	private ListView listService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.frgmnt_service, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		StaticData.viewPage(getActivity(), String.valueOf(2));

		// view was set by onCreateView, which runs before onActivityCreated.
		listService = (ListView) view.findViewById(R.id.serviceFrag_list_service);
		work();

		listService.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Reading the item from the parent's adapter ties the click to the exact object
				// the row displays. Before renderServices sets an adapter, there are no rows to
				// click.
				Services services = (Services) parent.getAdapter().getItem(position);
				
				 			Intent intent = new Intent(getActivity(),
							ServiceDetailsActivity.class);
					intent.putExtra("id", services.getId());
					intent.putExtra("title", services.getTitle());
					intent.putExtra(StaticData.IMAGEZOOM,services.getImage());

					startActivity(intent);
			

			}
		});

	}

	 
	public void work() {
		String url = "http://www.store-services.example/app/services?action=services&stid="+StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderServices");
	}

	/**
	 * Invoked by the name "renderServices" from work(), so the name and signature must stay in
	 * step with that string. A null json leaves the list without an adapter.
	 */
	public void renderServices(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			// row_lv_cat is passed to the base class, but getView is overridden and inflates the
			// layout itself. The base class's default TextView binding is therefore never used.
			ArrayAdapter<Services> adapter = new ArrayAdapter<Services>(
					getActivity(), R.layout.row_lv_cat,
					commonFaced.getServices(json.toString())) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {

					// A recycled row already carries a ViewHolder as its tag, so the four
					// findViewById lookups run only for newly inflated rows.
					if (convertView == null) {

						ViewHolder holder = new ViewHolder();
						convertView = ((LayoutInflater) getActivity()
								.getSystemService(
										Context.LAYOUT_INFLATER_SERVICE))
								.inflate(R.layout.row_lv_cat, parent, false);

						holder.txtTitle = (TextView) convertView
								.findViewById(R.id.catRow_txt_name);
						holder.txtDesc  = (TextView) convertView
								.findViewById(R.id.catRow_txt_desc);
						holder.imgbar = (ProgressBar) convertView
								.findViewById(R.id.view_item_progress);
						holder.ivSerImage = (ImageView) convertView
								.findViewById(R.id.item_iv_image);

						convertView.setTag(holder);
					}

					// Binding runs for both new and recycled rows. Title, description and image
					// are set on every call, so a recycled row does not keep its previous
					// position's content.
					Services services = this.getItem(position);
					ViewHolder holder = (ViewHolder) convertView.getTag();

					holder.txtTitle.setText(services.getTitle());
					holder.txtDesc.setText(services.getDesc());

					App.loadImg(getActivity(), services.getImage(),
							holder.imgbar, holder.ivSerImage);

					return convertView;
				}

			};
			listService.setAdapter(adapter);
 
		}
		 
	}

	/**
	 * Caches one row's child views; it is stored as the row's tag so the lookups happen once per
	 * inflated row.
	 */
	private class ViewHolder {

		protected TextView txtTitle;
		protected TextView txtDesc;
		protected ProgressBar imgbar;
		protected ImageView ivSerImage;

	}

	 

}
