/*
 * Loads the store's partners as a JSON array into a staggered grid; tapping a tile opens the
 * partner's link in a browser. onCreateView inflates the layout, sets the spacing and the click
 * listener. onActivityCreated runs initilize, which records the page view and starts the request.
 * renderPartnars fills the partners field and the adapter together.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.PartenerAdapter;
import com.talbenex.indplus.models.Partners;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.origamilabs.library.views.StaggeredGridView;

import java.util.ArrayList;

import org.json.JSONArray;

public class PartnersFrag extends MyFragment {
	PartenerAdapter adapter;
 
	ArrayList<Partners> partners;
	private StaggeredGridView gridView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_part, container, false);
		 gridView = (StaggeredGridView) view.findViewById(R.id.partner_grid);
		// The same 10 is used for the item margin and for the left and right padding. setPadding
		// takes pixels, so the gap does not scale with screen density.
		int margin = 10;

		gridView.setItemMargin(margin);
		gridView.setPadding(margin, 0, margin, 0);
	 

		gridView.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
			@Override
			public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + partners.get(position).getLink()));
				startActivity(browserIntent);

			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initilize();

	}

	private void initilize() {
		StaticData.viewPage(getActivity(), String.valueOf(7));

		work();

	}

	public void work() {
		String url = "http://www.store-services.example/app/services?" + StaticData.ACTION+ "=partners" + "&" + StaticData.STORE_ID + "="+ StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,"renderPartnars");
	}

	/**
	 * Called back through the string "renderPartnars" in work(), spelling included. A null json
	 * leaves the grid empty.
	 */
	public void renderPartnars(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			partners = commonFaced.getPartners(json.toString());
 
			adapter = new PartenerAdapter(getActivity(), partners);
			gridView.setAdapter(adapter);

		}
 
	}
 

}
