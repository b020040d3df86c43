/*
 * Robolectric tests for the key screen and the main screen. They cover turning a store key, the
 * demo button or a keyboard action into the main screen, refusing empty keys and offline sends,
 * and the order and look of the tab list. They also cover the four ways back from a section to the
 * list, the unread notification count, page views counted on the server and
 * MyAnimation.closeViewAnimation. Key-screen tests build a new StidActivity through keyScreen and
 * read it through the stid field. Main-screen tests go through openMain and openTab and wait on
 * the looper until server answers have been applied.
 */
package com.talbenex.indplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.indplus.models.TabModel;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.views.fragments.ServicesFrgmnt;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends Screens
{
	/**
	 * The key screen built by the latest keyScreen call; opensMain and
	 * unknownKeySentFromTheKeyboardStays read it.
	 */
	private StidActivity stid;

	/**
	 * Builds a fresh, resumed key screen each call and types the key, replacing stid.
	 */
	private StidActivity keyScreen(String key)
	{
		stid = Robolectric.setupActivity(StidActivity.class);
		((EditText) stid.findViewById(R.id.stid_et_key)).setText(key);
		return stid;
	}

	/**
	 * Waits for the key screen to finish, then checks the global store number and header title it
	 * set, and that it started MainActivity. getNextStartedActivity consumes that start.
	 */
	private void opensMain(String storeNumber, String name) throws Exception
	{
		waitFor(() -> stid.isFinishing());
		assertEquals(storeNumber, StaticData.StOR_NUMBER);
		assertEquals(name, App.headerTitle);
		assertEquals(MainActivity.class.getName(), shadowOf(stid).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void keyOpensItsStore() throws Exception
	{
		keyScreen("GREEN5").findViewById(R.id.stid_btn_go).performClick();
		opensMain("5", "Green Market");
	}

	@Test
	public void demoButtonOpensTheDemoStore() throws Exception
	{
		// The key field is left empty because the demo button does not use it; the server answers
		// the demo action with the store marked demo.
		keyScreen("").findViewById(R.id.stid_btn_access).performClick();
		opensMain("9", "Demo Store");
	}

	@Test
	public void unknownKeySentFromTheKeyboardStays() throws Exception
	{
		((EditText) keyScreen("NOPE").findViewById(R.id.stid_et_key)).onEditorAction(EditorInfo.IME_ACTION_GO);
		View bar = stid.findViewById(R.id.stid_dialog);
		// The trailing & makes sure the whole key sent was NOPE. The progress bar no longer
		// showing marks the answer as handled before the checks below.
		waitFor(() -> sent("keys=NOPE&") && bar.getVisibility() != View.VISIBLE);
		assertFalse(stid.isFinishing());
		assertNull(shadowOf(stid).getNextStartedActivity());
	}

	@Test
	public void emptyKeyOrNoNetworkSendsNothing() throws Exception
	{
		keyScreen("").findViewById(R.id.stid_btn_go).performClick();
		// An empty key is refused locally with a toast.
		assertEquals("Check your key", ShadowToast.getTextOfLatestToast());
		// With no active network, the key screen shows a dialog instead of sending.
		shadowOf((ConnectivityManager) stid.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		keyScreen("OFFLINE").findViewById(R.id.stid_btn_go).performClick();
		assertEquals("No internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Thread.sleep(200);
		// "keys=&" would match a request sent with the empty key.
		assertFalse(sent("keys=&") || sent("keys=OFFLINE&"));
	}

	private boolean sent(String part)
	{
		// Searches every request since the server started in this JVM; the keys used are unique to
		// their tests, so earlier tests cannot match.
		return server.requests.stream().anyMatch(r -> r.contains(part));
	}

	@Test
	public void listsTheTabsInPageOrder()
	{
		ListAdapter tabs = ((ListView) openMain().findViewById(R.id.lv)).getAdapter();
		StringBuilder titles = new StringBuilder();
		Set<Long> ids = new HashSet<Long>();
		for (int i = 0; i < tabs.getCount(); i++)
		{
			titles.append(((TabModel) tabs.getItem(i)).getTitle()).append(',');
			ids.add(tabs.getItemId(i));
		}
		assertEquals("Categories,Services,Offers,News,What's new,Partners,Gallery,Events,Feedback,Share,"
				+ "Videos,Staff,Photo albums,Subscribe,Timeline,Slider,Exhibitions,", titles.toString());
		// Item ids collected in a set; 17 distinct ids for 17 rows means no two rows share an id.
		assertEquals(17, ids.size());
		View row = ((ListView) main.findViewById(R.id.lv)).getChildAt(0);
		assertEquals("Categories", ((TextView) row.findViewById(R.id.item_menu_title)).getText());
		// Row 0 uses tab_bg_1, and the Services test below expects tab_bg_2 for row 1.
		assertEquals(R.drawable.tab_bg_1, shadowOf(row.getBackground()).getCreatedFromResId());
		assertEquals("IndPlus", bar(R.id.actionbar_txt_title).getText());
	}

	private TextView bar(int id)
	{
		return (TextView) main.getActionBar().getCustomView().findViewById(id);
	}

	@Test
	public void tabOpensItsSection() throws Exception
	{
		// Row 1 is Services, as the expected title list above shows.
		ServicesFrgmnt services = openTab(1);
		assertEquals(View.GONE, main.findViewById(R.id.lv).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.container).getVisibility());
		assertEquals("Services", bar(R.id.actionbar_txt_title).getText());
		assertEquals(R.drawable.tab_bg_2,
				shadowOf(main.getActionBar().getCustomView().getBackground()).getCreatedFromResId());
		// loaded waits until the server's services are in the list.
		assertEquals(2, loaded(services, R.id.serviceFrag_list_service).getCount());
	}

	@Test
	public void backHomeLogoAndTitleReturnToTheList()
	{
		openMain();
		// Four ways to return: the back key, the home menu item, the bar logo and the bar title;
		// each must restore the list and the app title.
		Runnable[] ways = { main::onBackPressed, () -> main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)),
				() -> main.getActionBar().getCustomView().findViewById(R.id.actionbar_logo).performClick(),
				() -> bar(R.id.actionbar_txt_title).performClick() };
		for (Runnable way : ways)
		{
			openTab(2);
			way.run();
			// Gives the slide animation time to finish before visibilities are read; the container
			// ends INVISIBLE, not GONE.
			idle(1000);
			assertEquals(View.VISIBLE, main.findViewById(R.id.lv).getVisibility());
			assertEquals(View.INVISIBLE, main.findViewById(R.id.container).getVisibility());
			assertEquals("IndPlus", bar(R.id.actionbar_txt_title).getText());
		}
		// Back on the list itself only asks for confirmation; the activity finishes after the
		// positive button is clicked.
		main.onBackPressed();
		assertFalse(main.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(main.isFinishing());
	}

	@Test
	public void notificationsShowTheUnreadCountUntilOpened() throws Exception
	{
		openMain();
		TextView count = bar(R.id.actionbar_txt_noti);
		// The count appears once the notifications have loaded; two unread items give "2".
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("2", count.getText().toString());
		main.getActionBar().getCustomView().findViewById(R.id.actionbar_Btn_noti).performClick();
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(shown.contains("Weekend sale") && shown.contains("New delivery area"));
		assertEquals(View.GONE, count.getVisibility());
	}

	@Test
	public void shownSectionIsCountedByTheServer() throws Exception
	{
		// Page views are keyed "stid/page". Opening row 3 of store 5 must add one to "5/4",
		// counted relative to earlier tests on the shared server.
		int before = server.pageViews.getOrDefault("5/4", 0);
		openTab(3);
		waitFor(() -> server.pageViews.getOrDefault("5/4", 0) == before + 1);
	}

	@Test
	public void closeViewAnimationSlidesInOrCollapsesTheTopic()
	{
		Activity act = Robolectric.setupActivity(Activity.class);
		LinearLayout root = new LinearLayout(act);
		View other = new View(act);
		FrameLayout topic = new FrameLayout(act);
		root.addView(other, 100, 100);
		root.addView(topic, 100, 100);
		act.setContentView(root);
		MyAnimation animation = new MyAnimation();
		animation.mTopic = topic;
		// Closing a view other than mTopic starts a TranslateAnimation and leaves that view
		// visible.
		animation.closeViewAnimation(other, 100);
		assertTrue(other.getAnimation() instanceof TranslateAnimation);
		assertEquals(View.VISIBLE, other.getVisibility());
		// Closing mTopic itself leaves it GONE once 100 ms of looper time have run.
		animation.closeViewAnimation(topic, 100);
		idle(100);
		assertEquals(View.GONE, topic.getVisibility());
	}
}
