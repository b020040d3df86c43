/*
 * Shows a paged image slider fed by a JSON array fetched from the store API. onCreateView inflates
 * the layout and keeps the pager and its circle indicator. onActivityCreated then calls work,
 * which starts the request. AQuery calls renderSlider with the result, and renderSlider parses it
 * into slides and binds an adapter to the pager and indicator.
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.Slider_PagerAdapter;
import com.talbenex.indplus.models.Slider;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.json.JSONArray;

public class SliderFra extends MyFragment {

	ViewPager pager;
	private CirclePageIndicator mIndicator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_slider_images, container,false);
		// Points AQuery's file cache at the activity's cache directory before any request is made.
		AQUtility.setCacheDir(getActivity().getCacheDir());

		pager = (ViewPager) view.findViewById(R.id.proImages_pager);
		mIndicator = (CirclePageIndicator) view
				.findViewById(R.id.proImages_indicator);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		work();

	}

	public void work() {

		// The store number is appended as the stid query parameter, so the same endpoint serves
		// each store.
		String url = "http://www.store-api.example/api/services?action=sliderhome&stid="
				+ StaticData.StOR_NUMBER;
		// AQuery finds renderSlider by its name on this fragment, so the string must match a
		// public method with this signature. The shared progress view is shown while the request
		// runs.
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderSlider");

	}

	private List<Slider> slides;

	public void renderSlider(String url, JSONArray json, AjaxStatus status) {

		// A null array means no usable JSON came back, and the pager is then left without an
		// adapter.
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			slides = commonFaced.getSlider(json.toString());
			Slider_PagerAdapter ad = new Slider_PagerAdapter(getActivity(),
					slides);
			pager.setAdapter(ad);
			// The indicator is attached only after the adapter is set, because setViewPager needs
			// a pager that already has an adapter.
			mIndicator.setViewPager(pager);

		}

	}
	
	@Override
	public void onResume(){
		super.onResume();
		StaticData.viewPage(getActivity(), String.valueOf(22));
	}
}
