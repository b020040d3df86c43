/*
 * Lists new products and services from one JSON feed and opens the matching details screen on a
 * tap. initilize records the page view, hides the search field, starts the request and sets the
 * click listener. renderWhatsNew stores the parsed list in whatsNews. The listener reads that list
 * by position to tell products from services, and a tap on any other item type does nothing.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.WhatsNewAdapter;
import com.talbenex.indplus.models.Products;
import com.talbenex.indplus.models.Services;
import com.talbenex.indplus.models.WhatsNew;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.ProductsDetailsActivity;
import com.talbenex.indplus.views.ServiceDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WhatsNewFrag extends MyFragment {

	private ListView whatList;
	EditText etSearch;
	WhatsNewAdapter adapter;
	List<WhatsNew> whatsNews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_home, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();

	}

	private void initilize() {
		StaticData.viewPage(getActivity(), String.valueOf(6));
		whatList = (ListView) view.findViewById(R.id.homeFrag_list_categories);
		etSearch = (EditText) view.findViewById(R.id.homeFrag_et_search);
		// Search is not used on this screen, so the field in the inflated layout is hidden.
		etSearch.setVisibility(View.GONE);
		work();


		// The listener is registered before the data arrives and reads whatsNews at the time of
		// each click.
		whatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int pos,
					long id) {
				
				// Products are checked first. Each branch passes the item id under the key its
				// detail activity reads (pro_det_id or id), plus flag value 4 and the title.
				if( whatsNews.get(pos) instanceof Products  ){
					Products p = (Products)whatsNews.get(pos);
					Intent intent = new Intent(getActivity(), ProductsDetailsActivity.class);
    				intent.putExtra("pro_det_id", p.getPorId());
    				intent.putExtra(StaticData.FLAG, 4);
    				intent.putExtra("title", p.getTitle());
    				startActivity(intent);
					
				}else if(  whatsNews.get(pos) instanceof Services  ){
					Services s = (Services)whatsNews.get(pos);
					Intent intent = new Intent(getActivity(), ServiceDetailsActivity.class);
    				intent.putExtra("id", s.getId());
    				intent.putExtra(StaticData.FLAG, 4);
    				intent.putExtra("title", s.getTitle());
    				startActivity(intent);
					
				}

			}

		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Asks the VM for a garbage collection whenever the screen pauses. The call is only a hint
		// to the runtime.
		System.gc();
	}

	public void work() {

		// The action value comes from the WHATES_NEW_ACTION constant rather than from a literal in
		// the URL.
		String url = "http://www.store-api.example/api/services?" + StaticData.ACTION + "="
				+ StaticData.WHATES_NEW_ACTION + "&" + StaticData.STORE_ID
				+ "=" + StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONArray.class, this,
				"renderWhatsNew");

	}

	public void renderWhatsNew(String url, JSONArray json, AjaxStatus status) {

		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			whatsNews = commonFaced.getWhatsNew(json.toString());
			adapter = new WhatsNewAdapter(getActivity(),
					(ArrayList<WhatsNew>) whatsNews);
			whatList.setAdapter(adapter);
			// The shared progress view is hidden explicitly once the list is bound.
			MainActivity.progress.setVisibility(View.GONE);
		}

	}

}
