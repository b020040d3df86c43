/*
 * Shows a list of events fetched from the events endpoint and opens a detail screen when one is
 * tapped. The layout is inflated in onCreateView and kept in the shared view field.
 * onActivityCreated then looks up the list and starts the request through work(), and AQuery later
 * hands the JSON array to renderEvents. That method parses the array, installs an EventAdapter
 * that binds each row through a ViewHolder, and wires a click listener that reads the same parsed
 * list the adapter uses.
 */
package com.talbenex.indplus.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.App;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.models.EventObject;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.EventDetialsActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class EventsFragment extends MyFragment {
	ListView listEvents;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is kept in the view field because onActivityCreated looks up child views
		// through it; attachToRoot is false since the fragment machinery adds the view to the
		// container itself.
		this.view = inflater.inflate(R.layout.frgmnt_event_list, container,
				false);
		return this.view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		StaticData.viewPage(getActivity(),String.valueOf(10));
		// Must be assigned before work() runs, because renderEvents sets the adapter on this field
		// when the response arrives.
		listEvents = (ListView) this.view.findViewById(R.id.event_list);
		work();
	}

	public void work() {
		String query = EventObject.URL_EVENTS;
		// AQuery calls back renderEvents by name
		aq.progress(MainActivity.progress).ajax(query, JSONArray.class, this,
				"renderEvents");
	}

	/**
	 * Holds a row's child views after the first inflation so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		public TextView txtTitle;
		public TextView txtdesc;
		public TextView txtStatus;
		public TextView txtFrom;
		public TextView txtTo;
		public ProgressBar imgbar;
		public ImageView ivEventImage;
	}

	public void renderEvents(String url, JSONArray json, AjaxStatus status) {
		// A null array means the request produced no usable JSON; the list is then left without an
		// adapter and without a click listener.
		if (json != null) {
			final ArrayList<EventObject> eventObjects = CommonFaced
					.parseEvents(json.toString());
			EventAdapter adapter = new EventAdapter(getActivity(),
					eventObjects);
			listEvents.setAdapter(adapter);
			listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Intent intent = new Intent(getActivity(),
							EventDetialsActivity.class);
					// The tapped position indexes the captured list directly, e.g. position 2
					// sends the id of the third parsed event under the key "id".
					intent.putExtra("id", eventObjects.get(position).getId());
					getActivity().startActivity(intent);
				}
			});
		}
	}

	/**
	 * Adapter class for events
	 */
	class EventAdapter extends BaseAdapter {
		private ArrayList<EventObject> events;
		private Activity activity;

		public EventAdapter(Activity c, ArrayList<EventObject> events) {
			this.activity = c;
			this.events = events;
		}

		@Override
		public int getCount() {
			return this.events.size();
		}

		@Override
		public Object getItem(int position) {
			return this.events.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are the events' own ids, so the id argument of item callbacks carries the
			// event id.
			return this.events.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EventObject member = this.events.get(position);
			// Only a fresh row is inflated and given a holder in its tag; a recycled convertView
			// already carries its holder, which the shared code below reads back.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) this.activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent, so the row is not attached here; the ListView
				// attaches the returned view.
				convertView = inflater.inflate(R.layout.row_lv_event, null,
						false);
				final ViewHolder h = new ViewHolder();
				h.txtTitle = (TextView) convertView
						.findViewById(R.id.eventItem_txt_title);
				h.txtdesc = (TextView) convertView
						.findViewById(R.id.eventItem_txt_desc);
				h.txtStatus = (TextView) convertView
						.findViewById(R.id.eventItem_txt_status);
				h.txtFrom = (TextView) convertView
						.findViewById(R.id.proItem_txt_from);
				h.txtTo = (TextView) convertView
						.findViewById(R.id.eventItem_txt_to);
				h.imgbar = (ProgressBar) convertView
						.findViewById(R.id.view_item_progress);
				h.ivEventImage = (ImageView) convertView
						.findViewById(R.id.item_iv_image);
				convertView.setTag(h);
			}

			final ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.txtTitle.setText(member.getTitle());
			holder.txtdesc.setText(member.getDescriotion());
			holder.txtStatus.setText(member.getStatus());
			holder.txtFrom.setText(member.getFrom());
			holder.txtTo.setText(member.getTo());

			// Called on every bind, not only on inflation, so a recycled row is handed the current
			// event's image together with its own progress bar and image view.
			App.loadImg(activity, member.getImage(), holder.imgbar,
					holder.ivEventImage);

			return convertView;
		}

	}

}
