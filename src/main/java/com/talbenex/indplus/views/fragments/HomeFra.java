/*
 * Browses the store's product categories: a top-level list with a search box, drill-down into
 * sub-categories, and a jump to a product list or grid once a category holds products. work loads
 * the top-level categories into renderCategory. A click stores the category and its id, then
 * workListItem asks the server what the category holds. renderCategoryCheck either opens a product
 * screen or calls workSubCat, whose renderCategorySubCats replaces the list. The out_home_cat flag
 * records whether sub-categories are showing, and the back key uses it to return to the top level.
 */
package com.talbenex.indplus.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.adapters.CategoriesAdapter;
import com.talbenex.indplus.models.Category;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;
import com.talbenex.indplus.views.ProductGridActivity;
import com.talbenex.indplus.views.ProducttListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFra extends MyFragment {

	int type = 0;
	CategoriesAdapter adapter;
	ArrayList<Category> categories;
	Category category;
	CommonFaced faced;
	ListView catList;
	long catid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.frgmnt_home, container, false);
		return this.view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();

		// The root view must be able to take focus for its key listener to receive the back key.
		getView().setFocusableInTouchMode(true);
		// Back from a sub-category list reloads the top-level categories
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					// While sub-categories are shown, back reloads the top level through work(),
					// which also clears the flag; on the top level false is returned so the
					// activity handles back as usual.
					if (out_home_cat) {
						work();
					} else {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		StaticData.viewPage(getActivity(), String.valueOf(1));
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Set true by workSubCat and false by work, so it tracks which kind of list the last request
	 * asked for.
	 */
	private boolean out_home_cat;

	private void initilize() {
		this.catList = (ListView) this.view
				.findViewById(R.id.homeFrag_list_categories);
		etSearch = (EditText) this.view.findViewById(R.id.homeFrag_et_search);
		this.catList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				onItemClicked(position);
			}
		});
		work();
	}

	public void work() {
		// Cleared before the request is sent, so the flag changes even if no response arrives.
		out_home_cat = false;
		String query = "http://www.store-services.example/api/services?action=cat&stid="
				+ StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(query, JSONArray.class, this,
				"renderCategory");
	}

	public void renderCategory(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			final CommonFaced commonFaced = new CommonFaced();
			this.categories = commonFaced.getCategories(json.toString());
			this.adapter = new CategoriesAdapter(getActivity());
			this.adapter.setCategories(this.categories);
			this.catList.setAdapter(this.adapter);
			// The search box is made visible only once the top-level categories have loaded.
			etSearch.setVisibility(View.VISIBLE);

			this.catList.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// Any change in scroll state hides the keyboard opened for the search box.
					Utils.hideSoftKey(getActivity(), etSearch);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				}
			});
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Each keystroke hands the adapter this.categories again before filtering it
					// by the new text.
					HomeFra.this.adapter.setCategories(HomeFra.this.categories);
					HomeFra.this.adapter.getFilter().filter(s);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	public void workSubCat() {
		out_home_cat = true;
		String query = "http://www.store-services.example/api/services?action=catpro&stid="
				+ StaticData.StOR_NUMBER + "&catid=" + catid;
		aq.progress(MainActivity.progress).ajax(query, JSONArray.class, this,
				"renderCategorySubCats");
	}

	public void renderCategorySubCats(String url, JSONArray json,
			AjaxStatus status) {
		if (json != null) {
			final CommonFaced commonFaced = new CommonFaced();
			// Sub-categories replace this.categories, so text typed into the search box afterwards
			// filters the sub-categories.
			this.categories = commonFaced.getCategories(json.toString());
			this.adapter = new CategoriesAdapter(getActivity());
			this.adapter.setCategories(this.categories);
			this.catList.setAdapter(this.adapter);
		}
	}

	private void onItemClicked(int position) {
		// Both category and catid are kept, because renderCategoryCheck later reads this.category
		// for the intent extras.
		this.category = (Category) this.catList.getAdapter().getItem(position);
		this.catid = this.category.getId();
		workListItem();

	}

	public void workListItem() {
		String query = "http://www.store-services.example/api/services?action=checkcat&stid="
				+ StaticData.StOR_NUMBER + "&catid=" + this.catid;
		aq.progress(MainActivity.progress).ajax(query, JSONObject.class, this,
				"renderCategoryCheck");
	}

	// type 1: category holds products, type 0: category holds sub-categories
	public void renderCategoryCheck(String url, JSONObject json,
			AjaxStatus status) {
		if (json != null) {
			try {
				// A missing or non-integer type throws JSONException, which is only printed; a
				// type other than 0 or 1 does nothing.
				this.type = json.getInt("type");
				if (this.type == 1) {
					Intent intent;
					// The "list" flag in the "settings_pref" preferences picks the list screen;
					// when it is unset it defaults to false and the grid screen opens.
					boolean is_list = getActivity().
							getSharedPreferences("settings_pref",Context.MODE_PRIVATE).
							getBoolean("list", false);
					if (is_list) {
						 intent = new Intent(getActivity(),
									ProducttListActivity.class);
					} else {
						intent = new Intent(getActivity(),
								ProductGridActivity.class);
					}
					intent.putExtra("id", this.category.getId());
					intent.putExtra("cattitle", this.category.getTitle());
					// PRO_TYPE carries "cat" alongside the category id and title.
					intent.putExtra(StaticData.PRO_TYPE, "cat");
					startActivity(intent);
				} else if (this.type == 0) {
					workSubCat();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
