/*
 * Lists exhibition categories for the configured store and opens the years screen for a tapped
 * category. onActivityCreated runs initilize, which finds the list, sends the category request and
 * attaches the click handler. AQuery then calls renderCategory with the array, which parses it
 * into exhibitionsList and installs an ExhibationAdapter. A click reads the tapped item back from
 * whichever adapter the list holds.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.ExhibationAdapter;
import com.talbenex.indplus.models.Exhibition;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.SubExhibYearsActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class ExhibitionFragment extends MyFragment {

	int type = 0;
	ExhibationAdapter adapter;
	ArrayList<Exhibition> exhibitionsList;
	Exhibition exhibtion;
	CommonFaced faced;
	ListView exibLv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.frgmnt_exhibition, container,
				false);
		return this.view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reported on every resume, so returning to this screen is counted again, not only its
		// first creation.
		StaticData.viewPage(getActivity(), String.valueOf(23));
	}

	private void initilize() {
		this.exibLv = (ListView) this.view
				.findViewById(R.id.homeFrag_list_categories);
		workExib();
		this.exibLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onItemClicked(position);
			}
		});
	}

	public void workExib() {
		// The store number is appended as stid, e.g. a store number of 5 gives a query ending in
		// &stid=5.
		String query = "http://www.store-services.example/api/services?action=exhcat&stid="
				+ StaticData.StOR_NUMBER;
		// AQuery calls back renderCategory by name
		aq.progress(MainActivity.progress).ajax(query, JSONArray.class, this,
				"renderCategory");
	}

	public void renderCategory(String url, JSONArray json, AjaxStatus status) {
		// On a null array the list keeps no adapter, so there are no rows to click.
		if (json != null) {
			final CommonFaced commonFaced = new CommonFaced();
			this.exhibitionsList = commonFaced.getAllExhibations(json
					.toString());
			this.adapter = new ExhibationAdapter(getActivity(),
					this.exhibitionsList);
			this.exibLv.setAdapter(this.adapter);
		}
	}

	private void onItemClicked(int position) {

		// The item is taken from the list's adapter, so it matches the row the user sees; its id
		// and title travel as "id" and "cattitle".
		this.exhibtion = (Exhibition) this.exibLv.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), SubExhibYearsActivity.class);
		intent.putExtra("id", this.exhibtion.getId());
		intent.putExtra("cattitle", this.exhibtion.getTitle());
		startActivity(intent);
	}
}
