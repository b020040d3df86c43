/*
 * Shows a list of tab rows taken from the App's tab array and swaps between that list and a
 * content area for the chosen tab. Tapping a row slides the rows at or above it up and the rows
 * below it down; when the upward animation ends, the list is hidden, the container is shown and
 * scaled in, and the tab's fragment, title and background are applied. The contentIsVisible flag
 * records which of the two states is on screen and decides what back, home, title and logo do.
 * backtoHome slides the list back in by its measured height and restores the default bar title and
 * background.
 */
package com.talbenex.indplus;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.talbenex.indplus.models.TabModel;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;
import com.talbenex.indplus.views.DotsProgressBar;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements View.OnClickListener
{
	ListView mList;
	CustAdapter mAdapt;
	ViewGroup mTopic;
	private TranslateAnimation ani;
	private Animation anim;
	private ImageButton logo;
	/**
	 * Public and static so code outside this activity can reach the dots bar; it is assigned in
	 * onCreate.
	 */
	public static DotsProgressBar progress;

	/**
	 * Full display height in pixels, read once in onCreate; rows are sized to a tenth of it and
	 * row icons to a fifteenth, so on a 1920-pixel display a row is 192 pixels high and its icon
	 * 128 by 128.
	 */
	private int height;
	private View barview;
	private TextView actionBarTitle;

	/**
	 * Y of the last touch that reached onTouchEvent, which Android calls only for touches that no
	 * view consumed.
	 */
	public static int yScreen;

	public TextView titleview;

	/**
	 * False while the tab list is showing; set true when openTab's upward animation ends and back
	 * to false in closeListAnimation.
	 */
	boolean contentIsVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Sets up barview, actionBarTitle and logo, which the click handlers and animation
		// listeners later change.
		setMyActionBar();

		setContentView(R.layout.activity_main);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		height = size.y;

		mList = (ListView) findViewById(R.id.lv);
		mTopic = (ViewGroup) findViewById(R.id.container);
		progress = (DotsProgressBar) findViewById(R.id.view_activity_progress);

		mAdapt = new CustAdapter(this);
		mList.setAdapter(mAdapt);

		// hList is read again in backtoHome just before the list is slid back in.
		readListHeight();
	}

	@Override
	public void onBackPressed()
	{
		// On the list screen back shows a caution instead of leaving; on a tab's content it
		// returns to the list.
		if (contentIsVisible == false)
		{
			Utils.showCaution(this);
			return;
		}
		else
			backtoHome();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		yScreen = (int) event.getY();
		Log.d("onTouchEvent", "===" + yScreen);

		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Only the activity at the root of its task trims AQuery's cache; cleanCacheAsync runs in
		// the background and acts only when the cache exceeds the trigger size, cutting it down to
		// the target size.
		if (this.isTaskRoot())
		{
			long triggerSize = 2000000L; //2MB
			long targetSize = 1000000L;      //1MB 			
			AQUtility.cleanCacheAsync(this, triggerSize, targetSize );	
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		boolean result;
		switch (item.getItemId())
		{

			case android.R.id.home:
			{
				// Home is consumed in both states but returns to the list only while a tab's
				// content is showing.
				if (contentIsVisible == true)
					backtoHome();
				result = true;
			}
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void setMyActionBar()
	{
		// Inflated without a parent because it becomes the action bar's custom view below.
		barview = getLayoutInflater().inflate(R.layout.layout_home_actionbar,
				null);

		TextView txtNotiNum = (TextView) barview.findViewById(R.id.actionbar_txt_noti);
		actionBarTitle = (TextView) barview.findViewById(R.id.actionbar_txt_title);
		actionBarTitle.setOnClickListener(this);
		logo = (ImageButton) barview.findViewById(R.id.actionbar_logo);
		logo.setOnClickListener(this);
		Button btnNoti = (Button) barview.findViewById(R.id.actionbar_Btn_noti);
		btnNoti.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				StaticData.openNotification(MainActivity.this);
			}
		});

		StaticData.checkNoti(this, txtNotiNum);

		StaticData.notiNum(this, txtNotiNum);

		ActionBar actionBar = this.getActionBar();

		actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.title_bar_ac));
		// Built-in home, up and title are turned off so that only the custom view is shown.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(barview);
	}

	
	/**
	 * Keeps the list returned by App.getTabsArr(); count, items and ids all come from it, so it
	 * must not be null and its order is the order of the rows.
	 */
	private class CustAdapter extends BaseAdapter
	{
		private ArrayList<TabModel> data;
		private View cv;

		public CustAdapter(Activity act)
		{
			super();

			App app = (App) act.getApplication();
			data = app.getTabsArr();

		}

		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return data.get(position).getId();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			cv = convertView;

			ViewHolder holder;

			// Rows are inflated and sized only when no recycled view is passed in; a recycled row
			// brings its ViewHolder back through its tag.
			if (cv == null)
			{
				holder = new ViewHolder();
				// Inflating with the parent but without attaching gives the row layout params from
				// its root attributes, which the height change below needs.
				cv = LayoutInflater.from(MainActivity.this).inflate(
						R.layout.row_lv_t, parent, false);

				ViewGroup.LayoutParams params = cv.getLayoutParams();

				params.height = height / 10;

				holder.iconIv = (ImageView) cv.findViewById(R.id.item_menu_image);
				ViewGroup.LayoutParams p = holder.iconIv.getLayoutParams();
				p.height = height / 15;
				p.width = height / 15;

				holder.titleTv = (TextView) cv.findViewById(R.id.item_menu_title);
				cv.setTag(holder);

			}
			else
			{
				holder = (ViewHolder) cv.getTag();
			}

			// Background, title and icon are set on every call, because a recycled row may have
			// shown another tab.
			cv.setBackgroundResource(data.get(position).getBg());
			holder.titleTv.setText(data.get(position).getTitle());
			holder.iconIv.setImageResource(data.get(position).getIcon());

			// A new listener is set on each bind so the captured position matches the tab now
			// shown in this row.
			cv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					openTab(position, cv.getY());
				}
			});

			return cv;
		}

		/**
		 * Starts the upward animation on rows 0 to position and the downward one on the rows after
		 * it; for position 2 of 6 tabs, rows 0 to 2 move up and rows 3 to 5 move down. The switch
		 * to the content happens only in animationUp's end listener.
		 */
		protected void openTab(final int position, float py)
		{

			final Animation animationUp = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.up_from_bottom_open);
			final Animation animationD = AnimationUtils.loadAnimation(MainActivity.this,
					R.anim.down_from_top_open);

			// Scale animation for the content container as it appears, made linear by the
			// interpolator set below.
			final Animation scAni = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.scale);
			scAni.setInterpolator(
			AnimationUtils.loadInterpolator(
					getApplicationContext(),
			//This will create a linear animation curve
					android.R.anim.linear_interpolator));

			animationUp.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{

				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					Log.d("RUN TOPIC ANIM", "---------------------" + position);

					// GONE takes the list out of the layout so the container can fill the space,
					// then the tab's fragment, title and background replace the list state.
					mList.setVisibility(View.GONE);
					mTopic.setVisibility(View.VISIBLE);
					mTopic.startAnimation(scAni);	
					 switchContent(data.get(position));			
					//replace title of both action bar and list button
					actionBarTitle.setText(data.get(position).getTitle());

					barview.setBackgroundResource((data.get(position).getBg()));

					contentIsVisible = true;
				}
			});
			// list view is moved up
			for (int i = 0; i <= position; i++)
			{
				// getChildAt indexes only rows currently attached to the list, counted from the first
				// visible one, so a row off screen gives null and the exception is swallowed.
				try
				{
					mList.getChildAt(i - mList.getFirstVisiblePosition()).startAnimation(
							animationUp);
				}
				catch (Exception e)
				{
				}
			}

			// list view of below are moved down
			for (int j = position + 1; j < data.size(); j++)
			{
				// Same off-screen handling as the upward loop, but a missed row is logged with its
				// index.
				try
				{
					Log.d("ANIM DOWN", "---------------------" + j);
					mList.getChildAt(j - mList.getFirstVisiblePosition()).startAnimation(
							animationD);

				}
				catch (Exception e)
				{
					Log.d("CATCH DOWN", "---------------------" + j);
				}
			}

		}

		private class ViewHolder
		{
			public ImageView iconIv;
			public TextView titleTv;
		}
	}

	/**
	 * Replaces whatever fragment is in frame_container with the tab's fragment; commit schedules
	 * the change instead of running it at once.
	 */
	public void switchContent(TabModel tab)
	{
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container,  tab.getFragment())
				.commit();
	}

	/**
	 * Refreshes hList and then slides the list in from that many pixels above its place.
	 */
	protected void backtoHome()
	{

		readListHeight();

		closeListAnimation(mList, hList);

	}

	public String str(int res)
	{
		return getResources().getString(res);
	}

	/**
	 * Measured list height in pixels, the distance closeListAnimation slides the list.
	 */
	private int hList;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The title has no statements of its own, so it falls through and acts like the logo.
			case R.id.actionbar_txt_title:

			case R.id.actionbar_logo:
			{
				if (contentIsVisible == true)
					backtoHome();
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Shrinks the container while translating it down by hView. Each frame sets its height to
	 * measured minus measured times the interpolated time, so with 800 pixels measured and time
	 * 0.25 it becomes 600; at time 1 it is made invisible instead.
	 */
	public void closeTopicAnimation(final ViewGroup mTopic, float hView)
	{
		ani = new TranslateAnimation(0, 0, 0, hView);
		anim = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t)
			{
				if (interpolatedTime == 1)
				{
					mTopic.setVisibility(View.INVISIBLE);
				}
				else
				{
					mTopic.getLayoutParams().height = mTopic.getMeasuredHeight()
							- (int) (mTopic.getMeasuredHeight() * interpolatedTime);
					mTopic.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds()
			{
				return true;
			}

		};
		ani.setDuration(getResources().getInteger(R.integer.animation_duration));
		// Keeps the view at its translated position after the animation ends.
		ani.setFillAfter(true);
		ani.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// replace title of both action bar and list button
				getActionBar().setTitle(getResources().getString(R.string.app_name));
				getActionBar().setDisplayHomeAsUpEnabled(false);
			}
		});

		// false lets each child animation keep its own interpolator.
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(anim);
		animSet.addAnimation(ani);

		mTopic.startAnimation(animSet);
	}

	public void closeListAnimation(final ListView list, float hView)
	{
		// The list is made visible before the slide starts, so the movement can be seen.
		list.setVisibility(View.VISIBLE);
		// Starts hView pixels above its place and ends in place, with a bouncing finish.
		ani = new TranslateAnimation(0, 0, -hView, 0);
		ani.setDuration(getResources().getInteger(R.integer.animation_duration));
		ani.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				list.setVisibility(View.VISIBLE);
				mTopic.setVisibility(View.INVISIBLE);
				// At the end the container is hidden and the bar gets back its default background
				// and the app name.
				barview.setBackgroundResource(R.drawable.title_bar_ac);
				actionBarTitle.setText(getResources().getString(R.string.app_name));
			}
		});
		ani.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.anim.bounce_interpolator));
		list.startAnimation(ani);
		// Cleared as soon as the slide starts, not when it ends, so a back press during the slide
		// shows the caution.
		contentIsVisible = false;
	}

	public void readListHeight()
	{
		// The height stays 0 until the list has been measured.
		hList = mList.getMeasuredHeight();
	}

}
