/*
 * Loads the store's videos into a grid and opens a tapped one as an embed URL in whatever app
 * handles it. work builds the videos request from the shared key constants and the store number.
 * AQuery hands the JSON array to renderVideos, which parses it, binds the adapter and sets a click
 * listener over the same parsed list.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.VideoAdapter;
import com.talbenex.indplus.models.VideoIObject;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class VideoFragment extends MyFragment {
	
	GridView lvVideos;
	VideoAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_videos, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		StaticData.viewPage(getActivity(), String.valueOf(13));
		
		lvVideos = (GridView) view.findViewById(R.id.videowFragment_list);
		work();
	}

	
	public void work() {
		// The URL takes the form services?<ACTION>=videos&<STORE_ID>=<store number>, using the key
		// names held in StaticData.
		String url = "http://www.store-api.example/api/services?" + StaticData.ACTION + "=videos&"
				+ StaticData.STORE_ID + "=" + StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderVideos");

	}
	
	public void renderVideos(String url, JSONArray json, AjaxStatus status){
		if (json != null) {
	
			CommonFaced commonFaced = new CommonFaced();
			// The list is final so the click listener can keep reading it, indexing it by the
			// clicked grid position.
			final ArrayList<VideoIObject> videos = commonFaced.getAllVideos(json.toString());
			 adapter = new VideoAdapter(videos, getActivity());
			lvVideos.setAdapter(adapter);
			lvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> av, final View v,
						int pos, long id) {
					
					String link = videos.get(pos).getLink();
					// Builds an embed URL from the video id taken from the stored link, and asks
					// for autoplay at small quality.
					String url = "http://www.youtube.com/embed/"+Utils.extractYoutubeId(link)+"?autoplay=1&vq=small";
					// An ACTION_VIEW intent lets the system pick an app for the URL. startActivity
					// throws ActivityNotFoundException if no app can handle it.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					
				}

			});

	
		}
	}
	
}
