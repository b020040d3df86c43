/*
 * Shows timeline posts in a list loaded from a JSON array at the timeline URL. onActivityCreated
 * finds the list, sets its divider spacing and calls work. AQuery then passes the response to
 * renderPostes, named by string, which parses it and binds the adapter.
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
import com.talbenex.indplus.adapters.TimelineListAdaptor;
import com.talbenex.indplus.models.TimelineObject;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;

import java.util.ArrayList;

import org.json.JSONArray;

public class TimeLineFragment extends MyFragment {

	ListView listPostes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_event_list, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		listPostes = (ListView) view.findViewById(R.id.event_list);
		// Sets the gap between rows to 15 pixels.
		listPostes.setDividerHeight(15);
		work();
	}

	public void work() {
		String url = TimelineObject.TIMELINE_URL;

		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderPostes");

	}

	public void renderPostes(String url, JSONArray json, AjaxStatus status) {

		// A null result leaves the list without an adapter.
		if (json != null) {
			// parseTimeline is called statically, while the other fragments here create a
			// CommonFaced instance to parse.
			ArrayList<TimelineObject> timelineObjects = CommonFaced
					.parseTimeline(json.toString());
			// This adapter takes the list first and the context second.
			TimelineListAdaptor adapter = new TimelineListAdaptor(
					timelineObjects, TimeLineFragment.this.getActivity());
			listPostes.setAdapter(adapter);

		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page view is recorded on every resume, not just on first creation.
		StaticData.viewPage(getActivity(), String.valueOf(20));
	}

}
