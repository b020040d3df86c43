/*
 * Loads the store's photo albums from the media endpoint into a staggered grid; tapping an album
 * opens AlbumImagesActivity with its id and title. onCreateView inflates the layout and sets the
 * spacing and the click listener. onActivityCreated starts the request, and renderAlbums parses
 * the response, sets the adapter and hides the shared progress view. Unlike the other sections,
 * the page view is recorded in onResume.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.PhotoAlbumGridAdapter;
import com.talbenex.indplus.models.Albumes;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.AlbumImagesActivity;
import com.origamilabs.library.views.StaggeredGridView;

import java.util.List;

import org.json.JSONArray;

public class PhotosAlbumFrmgnt extends MyFragment {

	private StaggeredGridView gridView;
	private List<Albumes> albumes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null root drops the layout parameters declared on the layout's root
		// element, and the view is not attached here.
		view = inflater.inflate(R.layout.frgmnt_photo_albums, null);

		gridView = (StaggeredGridView) view
				.findViewById(R.id.staggeredGridView1);

		int margin = 10;
		gridView.setItemMargin(margin);
		gridView.setPadding(margin, 0, margin, 0);

		gridView.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
			@Override
			public void onItemClick(StaggeredGridView parent, View view,
					int position, long id) {
				// albumes is assigned in renderAlbums together with the adapter, so a tapped
				// position maps to the same entry the adapter was built from.
				Albumes albume=albumes.get(position);
				Intent intent=new Intent(getActivity(),AlbumImagesActivity.class);
				intent.putExtra("id", albume.getId());
				intent.putExtra("title", albume.getTitle());
				getActivity().startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs each time the fragment returns to the foreground, so this page view is
		// recorded on every return, not once per creation.
		StaticData.viewPage(getActivity(), String.valueOf(19));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		work();
	}

	public void work() {
		String url = "http://www.store-media.example/app/services?action=alb&stid="+StaticData.StOR_NUMBER;

		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this, "renderAlbums");
	}

	/**
	 * Called back by the name "renderAlbums" given in work(). A null json leaves the grid empty
	 * and leaves the progress view as the request left it.
	 */
	public void renderAlbums(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			albumes = commonFaced.getAlbums(json.toString());

			PhotoAlbumGridAdapter adapter = new PhotoAlbumGridAdapter(
					getActivity(), R.layout.row_grid_photoalbums, albumes);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// This callback hides MainActivity.progress itself after a successful load.
			MainActivity.progress.setVisibility(View.GONE);

		}

	}

}
