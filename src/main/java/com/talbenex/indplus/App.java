/*
 * Supplies the app-wide pieces that screens share: a static header title, the list of main tabs,
 * and one image loader. getTabsArr builds seventeen TabModel rows. Each row ties a title, an icon,
 * a background and a fragment class together. App.loadImg is the one path that every adapter here
 * uses to put a remote image into an ImageView.
 */
package com.talbenex.indplus;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.talbenex.indplus.models.TabModel;
import com.talbenex.indplus.views.fragments.EventsFragment;
import com.talbenex.indplus.views.fragments.ExhibitionFragment;
import com.talbenex.indplus.views.fragments.FeedbackFragment;
import com.talbenex.indplus.views.fragments.GallaryFrag;
import com.talbenex.indplus.views.fragments.HomeFra;
import com.talbenex.indplus.views.fragments.NewsFrgmnt;
import com.talbenex.indplus.views.fragments.OffersFrgmnt;
import com.talbenex.indplus.views.fragments.PartnersFrag;
import com.talbenex.indplus.views.fragments.PhotosAlbumFrmgnt;
import com.talbenex.indplus.views.fragments.ServicesFrgmnt;
import com.talbenex.indplus.views.fragments.ShareAppFragment;
import com.talbenex.indplus.views.fragments.SliderFra;
import com.talbenex.indplus.views.fragments.StaffFragment;
import com.talbenex.indplus.views.fragments.SubscribtionFrgmnt;
import com.talbenex.indplus.views.fragments.TimeLineFragment;
import com.talbenex.indplus.views.fragments.VideoFragment;
import com.talbenex.indplus.views.fragments.WhatsNewFrag;

import java.util.ArrayList;

/**
 * Holds the store's name and its tabs, ordered by the page number each section reports.
 */
public class App extends Application
{
	/**
	 * Static, so one value is shared by every screen for the whole process; the start run prints
	 * it next to the main screen's title.
	 */
	public static String headerTitle;

	/**
	 * Builds a new list on each call, so a caller may reorder or trim it without affecting others.
	 * Ids run 1 to 17 in list order, so position equals id minus one, e.g. position 16 is
	 * Exhibitions.
	 */
	public ArrayList<TabModel> getTabsArr()
	{
		ArrayList<TabModel> tabs = new ArrayList<TabModel>();
		// Each row stores a fragment class, not an instance. TabModel.getFragment makes a new one
		// by reflection, so every class listed needs an accessible no-argument constructor.
		tabs.add(new TabModel(1, "Categories", R.drawable.tab_icon_1, R.drawable.tab_bg_1, HomeFra.class));
		tabs.add(new TabModel(2, "Services", R.drawable.tab_icon_2, R.drawable.tab_bg_2, ServicesFrgmnt.class));
		tabs.add(new TabModel(3, "Offers", R.drawable.tab_icon_3, R.drawable.tab_bg_3, OffersFrgmnt.class));
		tabs.add(new TabModel(4, "News", R.drawable.tab_icon_4, R.drawable.tab_bg_4, NewsFrgmnt.class));
		tabs.add(new TabModel(5, "What's new", R.drawable.tab_icon_5, R.drawable.tab_bg_5, WhatsNewFrag.class));
		tabs.add(new TabModel(6, "Partners", R.drawable.tab_icon_6, R.drawable.tab_bg_6, PartnersFrag.class));
		tabs.add(new TabModel(7, "Gallery", R.drawable.tab_icon_7, R.drawable.tab_bg_7, GallaryFrag.class));
		tabs.add(new TabModel(8, "Events", R.drawable.tab_icon_8, R.drawable.tab_bg_8, EventsFragment.class));
		tabs.add(new TabModel(9, "Feedback", R.drawable.tab_icon_9, R.drawable.tab_bg_9, FeedbackFragment.class));
		tabs.add(new TabModel(10, "Share", R.drawable.tab_icon_10, R.drawable.tab_bg_10, ShareAppFragment.class));
		tabs.add(new TabModel(11, "Videos", R.drawable.tab_icon_11, R.drawable.tab_bg_11, VideoFragment.class));
		tabs.add(new TabModel(12, "Staff", R.drawable.tab_icon_12, R.drawable.tab_bg_12, StaffFragment.class));
		tabs.add(new TabModel(13, "Photo albums", R.drawable.tab_icon_13, R.drawable.tab_bg_13, PhotosAlbumFrmgnt.class));
		tabs.add(new TabModel(14, "Subscribe", R.drawable.tab_icon_14, R.drawable.tab_bg_14, SubscribtionFrgmnt.class));
		tabs.add(new TabModel(15, "Timeline", R.drawable.tab_icon_15, R.drawable.tab_bg_15, TimeLineFragment.class));
		tabs.add(new TabModel(16, "Slider", R.drawable.tab_icon_16, R.drawable.tab_bg_16, SliderFra.class));
		tabs.add(new TabModel(17, "Exhibitions", R.drawable.tab_icon_17, R.drawable.tab_bg_17, ExhibitionFragment.class));
		return tabs;
	}

	/**
	 * A new AQuery is bound to the activity on each call; adapters call this for every row they
	 * bind, including recycled rows.
	 */
	public static void loadImg(Activity act, String url, ProgressBar bar, ImageView iv)
	{
		// Cached in memory and on file; the bar shows while the image loads.
		new AQuery(act).id(iv).progress(bar).image(url, true, true);
	}
}
