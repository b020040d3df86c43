/*
 * Fetches the store's news as a JSON array from the services endpoint and shows it in a ListView.
 * onCreateView inflates the layout and finds the list. onActivityCreated records the page view and
 * starts the request. renderNews turns the response into News objects and installs a NewsAdapter.
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.NewsAdapter;
import com.talbenex.indplus.models.News;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class NewsFrgmnt extends MyFragment {
	NewsAdapter adapter;
	private ListView listnews;
	ArrayList<News> news;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_news, container, false);
		listnews = (ListView) view.findViewById(R.id.newsFrag_list_news);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StaticData.viewPage(getActivity(), String.valueOf(4));

		// onCreateView has already run by now, so listnews is set before renderNews needs it.
		work();
	}

	public void work() {
		String url = "http://www.store-services.example/app/services?action=news&stid="+StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderNews");
	}

	/**
	 * Called back through the string "renderNews" in work(), so renaming this method means
	 * changing that string too. A null json leaves the list empty and shows no error.
	 */
	public void renderNews(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			
			CommonFaced commonFaced = new CommonFaced();
	  	 	news = commonFaced.getAllNews(json.toString());
		
			adapter = new NewsAdapter(getActivity(), news);
			listnews.setAdapter(adapter);

		} 
	}

	 
}
