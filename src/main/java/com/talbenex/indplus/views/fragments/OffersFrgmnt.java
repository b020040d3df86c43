/*
 * Loads the store's offers as a JSON array and lists them; tapping a row opens
 * OffersDetailsActivity for that offer. onActivityCreated runs initilize, which records the page
 * view, finds the list, starts the request and attaches the click listener. renderOffers later
 * fills the offers field and builds the adapter from that same parsed list.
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
import com.talbenex.indplus.adapters.OffersAdapter;
import com.talbenex.indplus.models.Offers;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.OffersDetailsActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class OffersFrgmnt extends MyFragment {

	private ListView listOffers;
	ArrayList<Offers> offers;
	OffersAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_offers, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
 
		initilize();

	}

	/**
	 * The list is looked up here rather than in onCreateView, so this relies on onCreateView
	 * having already set view.
	 */
	private void initilize() {
		StaticData.viewPage(getActivity(), String.valueOf(3));

		listOffers = (ListView) view.findViewById(R.id.offers_list_offers);

		work();

		// The listener reads the offers field, which renderOffers assigns in the same step that
		// sets the adapter. Rows exist only after that, so position indexes the list that was
		// handed to the adapter.
		listOffers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						OffersDetailsActivity.class);
				intent.putExtra("id", offers.get(position).getId());
				intent.putExtra("title", offers.get(position).getTitle());
				intent.putExtra(StaticData.IMAGEZOOM, offers.get(position).getImage());
				startActivity(intent);
			}
		});
	}

	public void work() {
		String url = "http://www.store-services.example/app/services?" + StaticData.ACTION
				+ "=offers" + "&" + StaticData.STORE_ID + "="
				+ StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderOffers");
	}

	/**
	 * Called back by the name "renderOffers" given in work(), so the name and the string must
	 * change together. A null json leaves the list without an adapter, and with no rows nothing
	 * can be clicked.
	 */
	public void renderOffers(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			offers = commonFaced.getOffers(json.toString());

			adapter = new OffersAdapter(getActivity(), offers);
			listOffers.setAdapter(adapter);
		}

	}
}
