/*
 * Loads the store's gallery images and shows them in a ViewPager. onActivityCreated finds the
 * pager and builds the gallery query from the StaticData parameter names and the store number. It
 * sends the query through AQuery with an inline callback. When an array arrives, the callback
 * parses it with CommonFaced and installs a GalleryPagerAdapter built from the parsed list.
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.GalleryPagerAdapter;
import com.talbenex.indplus.models.Gallery;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class GallaryFrag extends MyFragment {
	
	ViewPager pager;
	Adapter adapter;
	ArrayList<Gallery> galleries;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.frgmnt_gallary, container, false);
		return this.view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		StaticData.viewPage(getActivity(),String.valueOf(8));
		this.pager = (ViewPager) this.view.findViewById(R.id.pager);
		// The parameter names come from StaticData, giving a query of the form
		// ?<ACTION>=gallery&<STORE_ID>=<store number>.
		String query = "http://www.store-services.example/api/services?" + StaticData.ACTION
				+ "=gallery&" + StaticData.STORE_ID+"="+StaticData.StOR_NUMBER;

		aq.progress(MainActivity.progress).ajax(query, JSONArray.class,
				new AjaxCallback<JSONArray>() {
					@Override
					public void callback(String url, JSONArray json,
							AjaxStatus status) {
						super.callback(url, json, status);
						// A null array leaves the pager without an adapter, so it shows no pages.
						if (json != null) {
							final CommonFaced faced = new CommonFaced();
							final ArrayList<Gallery> galleries = faced
									.getAllImages(json.toString());
							final GalleryPagerAdapter ad = new GalleryPagerAdapter(
									getActivity(), galleries);
							// The pager is reached through GallaryFrag.this because this code runs
							// inside the anonymous callback.
							GallaryFrag.this.pager.setAdapter(ad);
						}

					}
				});
	}

	
}
