/*
 * Runs the real key screen and main screen under Robolectric. The store server starts first, then
 * the key from the key system property is typed and Go is clicked. The main looper is idled in 20
 * ms steps until some activity is started. On success it builds MainActivity from that intent and
 * prints its action bar title, App.headerTitle and every tab title.
 */
package com.talbenex.indplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.indplus.models.TabModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.StoreServer;

/**
 * The app's start in its host, Robolectric, with the stand-in store server running: types the key
 * given as -Dkey on the key screen, taps Go and prints the screen reached, its title and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		StoreServer.start();
		StidActivity stid = Robolectric.setupActivity(StidActivity.class);
		((EditText) stid.findViewById(R.id.stid_et_key)).setText(System.getProperty("key", ""));
		stid.findViewById(R.id.stid_btn_go).performClick();
		Intent next = null;
		// Up to 250 rounds give the request about five seconds of real time: idleFor runs posted
		// main-thread work, while the sleep lets background work finish.
		for (int i = 0; i < 250 && next == null; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			next = shadowOf(stid).getNextStartedActivity();
			Thread.sleep(20);
		}
		if (next == null)
		{
			// No new screen means the key was refused or the wait ran out; the latest toast, if
			// any, shows what the key screen last reported.
			String toast = ShadowToast.getTextOfLatestToast();
			System.out.println("Still on the key screen" + (toast == null ? "" : ": " + toast));
			return;
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.actionbar_txt_title);
		System.out.println("MainActivity, title \"" + title.getText() + "\", store " + App.headerTitle + ", tabs:");
		ListAdapter tabs = ((ListView) main.findViewById(R.id.lv)).getAdapter();
		for (int i = 0; i < tabs.getCount(); i++)
			System.out.println("  " + ((TabModel) tabs.getItem(i)).getTitle());
	}
}
