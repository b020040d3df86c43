/*
 * Lists staff members in a staggered grid loaded from a JSON array. onCreateView only inflates the
 * layout. onActivityCreated records the page view, finds and spaces the grid, then calls work.
 * AQuery passes the request result to renderStaff by method name, and renderStaff parses it and
 * binds the adapter.
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.StaffAdapter;
import com.talbenex.indplus.models.StaffObject;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.origamilabs.library.views.StaggeredGridView;

import java.util.ArrayList;

import org.json.JSONArray;

public class StaffFragment extends MyFragment {

	StaggeredGridView staffGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_stuff, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		StaticData.viewPage(getActivity(), String.valueOf(15));
		
		staffGrid = (StaggeredGridView) view
				.findViewById(R.id.grid_staff);
		// The 10-pixel item margin and the 10-pixel side padding set below keep items apart and
		// off the screen edges.
		staffGrid.setItemMargin(10); // set the GridView margin

		staffGrid.setPadding(10, 0, 10, 0);
		work();
	}

	public void work() {
		String url = StaffObject.STUFF_URL;
		// The callback name must match the public renderStaff method, which AQuery looks up by
		// name.
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderStaff");

	}

	public void renderStaff(String url, JSONArray json, AjaxStatus status) {

		// Without a JSON array the grid is left with no adapter and shows nothing.
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			ArrayList<StaffObject> arrayList = commonFaced
					.parseStuff(json.toString());
			StaffAdapter adapter = new StaffAdapter(getActivity(), arrayList);
			staffGrid.setAdapter(adapter);

		}

	}

}
