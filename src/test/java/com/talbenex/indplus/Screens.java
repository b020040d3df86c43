package com.talbenex.indplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talbenex.indplus.utilities.StaticData;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.StoreServer;

/** What the tests share: the stand-in store server, waiting on the main looper, opening a tab. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens
{
	protected StoreServer server;
	protected MainActivity main;

	@Before
	public void startServer() throws Exception
	{
		server = StoreServer.start();
	}

	/** Runs what the main looper has due within the next ms milliseconds. */
	protected static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Idles the main looper until the condition holds; fails after about ten seconds. */
	protected static void waitFor(Callable<Boolean> done) throws Exception
	{
		for (int i = 0; i < 500; i++)
		{
			idle(20);
			if (done.call())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The main screen of the store reached by the key GREEN5 (store 5). */
	protected MainActivity openMain()
	{
		StaticData.StOR_NUMBER = "5";
		return main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("1", "0")).setup().get();
	}

	/** Taps the tab's row on the main screen and lets the rows slide away; gives the section. */
	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T openTab(int position)
	{
		if (main == null)
			openMain();
		ListView list = main.findViewById(R.id.lv);
		list.setSelection(position);
		idle(100);
		list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
		idle(1000);
		return (T) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Waits for the next activity the main screen starts and gives its intent. */
	protected Intent started() throws Exception
	{
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	/** Waits until the section's list or grid holds the server's items, and gives it. */
	protected <T extends AbsListView> T loaded(Fragment section, int id) throws Exception
	{
		T list = section.getView().findViewById(id);
		waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		idle(100);
		return list;
	}
}
