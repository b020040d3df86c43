/*
 * Robolectric tests drive the Feedback (row 8), Share (row 9) and Subscribe (row 13) sections of
 * the main screen by typing into their fields and clicking their buttons, then check what the
 * server recorded, which toast or dialog appeared and which intents were started. open must run
 * first, because it sets the view that type, text and feedback search by id. Server requests and
 * answers arrive off the main looper, so the tests use waitFor to idle the looper until the
 * expected state shows up. Tests that expect nothing to be sent use a wall-clock pause instead.
 */
package com.talbenex.indplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talbenex.indplus.utilities.StaticData;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback, subscribe and share. */
public class FormsTest extends Screens
{
	/**
	 * The link every share path must carry. The SMS check compares it exactly after the
	 * findusongps text, and the other paths check that their text or data ends with it.
	 */
	private static final String LINK = "https://play.example/store/green-market";

	/**
	 * Root view of the section opened last; null until open runs, so type, text and feedback fail
	 * before that.
	 */
	private View view;

	/**
	 * openTab opens the main screen if needed, taps the row at that position and returns the
	 * fragment in the frame container; getView gives that fragment's layout.
	 */
	private void open(int tab)
	{
		view = openTab(tab).getView();
	}

	private void type(int id, String text)
	{
		((EditText) view.findViewById(id)).setText(text);
	}

	/**
	 * Returns the field's text as a plain String, so an empty field gives "" and several fields
	 * can be concatenated into one assertion.
	 */
	private String text(int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Static because it reads the latest alert dialog, which is global, not the section view; it
	 * expects a dialog to have been shown already.
	 */
	private static String dialog()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Writes all five fields on every call, so each call in a test replaces the previous values
	 * and can break one rule at a time.
	 */
	private void feedback(String email, String name, String mobile, String subject, String message)
	{
		type(R.id.feed_et_email, email);
		type(R.id.feed_et_name, name);
		type(R.id.feed_et_mobile, mobile);
		type(R.id.feed_et_subject, subject);
		type(R.id.feed_et_feedbac, message);
		view.findViewById(R.id.feed_btn_send).performClick();
	}

	@Test
	public void feedbackReachesTheServerAndClearsTheForm() throws Exception
	{
		open(8);
		// The server is started once per JVM and keeps posts from earlier tests, so counts are
		// taken relative to this starting size.
		int before = server.posted.size();
		feedback("ann@example.com", "Ann", "5551234", "Bread", "More rye, please");
		// Waits for both the post and the dialog, because the dialog appears only after the answer
		// is handled on the main looper.
		waitFor(() -> server.posted.size() == before + 1 && ShadowAlertDialog.getLatestAlertDialog() != null);
		// Index before was empty when the test began, so this is the entry that this click
		// produced.
		Map<String, String> sent = server.posted.get(before);
		// Joining the fields with spaces into one string lets a single assertion show every wrong
		// field at once; "5" is the store number that openMain set.
		assertEquals("feedback 5 Ann ann@example.com 5551234 Bread More rye, please", sent.get("action") + " "
				+ sent.get("stid") + " " + sent.get("name") + " " + sent.get("email") + " " + sent.get("mobile") + " "
				+ sent.get("subject") + " " + sent.get("feedback"));
		assertEquals(main.getString(R.string.succ_feedback), dialog());
		// The concatenation is empty only if each of the three fields is empty; mobile and subject
		// are not checked here.
		assertEquals("", text(R.id.feed_et_email) + text(R.id.feed_et_name) + text(R.id.feed_et_feedbac));
	}

	@Test
	public void feedbackShowsTheLastBrokenRuleAndSendsNothing() throws Exception
	{
		open(8);
		int posted = server.posted.size();
		feedback("ann@", "Ann", "5551234", "Bread", "More rye");
		assertEquals(main.getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
		feedback("ann@example.com", "An", "5551234", "Bread", "More rye");
		assertEquals(main.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
		feedback("ann@example.com", "Ann", "5551", "Bread", "More rye");
		assertEquals(main.getString(R.string.enter_mobile), ShadowToast.getTextOfLatestToast());
		feedback("ann@example.com", "Ann", "5551234", "Rye", "More rye");
		assertEquals(main.getString(R.string.enter_subject), ShadowToast.getTextOfLatestToast());
		// Every field is broken here, yet the toast names the message rule ("Rye" against "More
		// rye"), so the toast left showing is the one from the last rule checked.
		feedback("ann@", "An", "5551", "Rye", "Rye");
		assertEquals(main.getString(R.string.enter_feed), ShadowToast.getTextOfLatestToast());
		// A post would reach the server on its own thread rather than the main looper, so a real
		// pause gives it time to arrive before the count is compared.
		Thread.sleep(200);
		assertEquals(posted, server.posted.size());
	}

	@Test
	public void subscriptionGoesOverHttpsAndKeepsTheFormUntilAdded() throws Exception
	{
		open(13);
		type(R.id.sup_et_email, "omar@example.com");
		type(R.id.sup_et_name, "Omar");
		type(R.id.sup_et_mobile, "5559876");
		// An empty store number still sends the request, but the server rejects it because stid is
		// empty. The form therefore must keep all three values.
		StaticData.StOR_NUMBER = "";
		view.findViewById(R.id.sup_btn_send).performClick();
		waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("action=subs")));
		// Lets the rejected answer be handled on the looper before the fields are read, so the
		// unchanged values are not just a timing accident.
		idle(100);
		assertEquals("omar@example.comOmar5559876", text(R.id.sup_et_email) + text(R.id.sup_et_name) + text(R.id.sup_et_mobile));
		// Restoring "5" makes the second send acceptable to the server, which answers "added", and
		// the form then clears.
		StaticData.StOR_NUMBER = "5";
		view.findViewById(R.id.sup_btn_send).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(main.getString(R.string.suc_msg), dialog());
		assertEquals("", text(R.id.sup_et_email) + text(R.id.sup_et_name) + text(R.id.sup_et_mobile));
		// The server logs each request as method, scheme, host, path, query and body, so this
		// checks the scheme and endpoint and that the address was form-encoded, with @ sent as
		// %40.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST https://www.store-api.example/api/services")
				&& r.contains("action=subs") && r.contains("omar%40example.com")));
	}

	@Test
	public void subscriptionNamesTheFirstMissingField()
	{
		open(13);
		// fields is one entry shorter than messages: before check i, every field up to i-1 is
		// filled. For example, i=2 has email and name filled, so the dialog must name the mobile
		// field.
		int[] messages = { R.string.enter_email, R.string.enter_name, R.string.enter_mobile };
		int[] fields = { R.id.sup_et_email, R.id.sup_et_name };
		for (int i = 0; i < messages.length; i++)
		{
			if (i > 0)
				type(fields[i - 1], "filled");
			view.findViewById(R.id.sup_btn_send).performClick();
			assertEquals(main.getString(messages[i]), dialog());
		}
	}

	/** The share section, once the store's link has come. */
	private void share() throws Exception
	{
		open(9);
		// A click listener on the SMS button is used as the sign that the section is ready.
		waitFor(() -> view.findViewById(R.id.shareBtn_sms).hasOnClickListeners());
	}

	@Test
	public void smsSendsTheStoreLinkToTheNumberTyped() throws Exception
	{
		share();
		View field = view.findViewById(R.id.shareEt_phoneNumber);
		// With no number typed, the first click only shows the phone field.
		view.findViewById(R.id.shareBtn_sms).performClick();
		assertEquals(View.VISIBLE, field.getVisibility());
		// "55" is too short to be accepted, so the click gives the enter_mobile toast and no SMS.
		type(R.id.shareEt_phoneNumber, "55");
		view.findViewById(R.id.shareBtn_sms).performClick();
		assertEquals(main.getString(R.string.enter_mobile), ShadowToast.getTextOfLatestToast());
		type(R.id.shareEt_phoneNumber, "5551234");
		view.findViewById(R.id.shareBtn_sms).performClick();
		SmsManager sms = SmsManager.getDefault();
		assertEquals("5551234", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(main.getString(R.string.findusongps) + LINK, shadowOf(sms).getLastSentTextMessageParams().getText());
		// The test broadcasts the sent result itself with RESULT_OK to drive the section's
		// receiver, which shows the toast and hides the field.
		main.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
		idle(10);
		assertEquals("SMS sent", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, field.getVisibility());
		view.findViewById(R.id.shareBtn_sms).performClick();
		view.findViewById(R.id.shareBtn_sms).performClick();
		// Two more clicks must still leave exactly one receiver for SMS_SENT, so repeated sends
		// must not register it again.
		assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).size());
		// After going back to the list and opening another section, no receiver may remain
		// registered.
		main.onBackPressed();
		idle(1000);
		openTab(8);
		assertEquals(0, shadowOf(main.getApplication()).getReceiversForIntent(new Intent("SMS_SENT")).size());
	}

	@Test
	public void emailOpensTheChooserWithTheStoreLink() throws Exception
	{
		share();
		view.findViewById(R.id.shareBtn_email).performClick();
		// "ab" is rejected with the enter_message toast before anything is started.
		type(R.id.shareEt_Email, "ab");
		view.findViewById(R.id.shareBtn_email).performClick();
		assertEquals(main.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast());
		type(R.id.shareEt_Email, "friend@example.com");
		view.findViewById(R.id.shareBtn_email).performClick();
		// The started intent is a chooser; its EXTRA_INTENT holds the email intent that carries
		// the address and text.
		Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("friend@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
		assertEquals(View.GONE, view.findViewById(R.id.shareEt_Email).getVisibility());
	}

	@Test
	public void facebookTwitterAndGooglePlusShareTheStoreLink() throws Exception
	{
		share();
		view.findViewById(R.id.shareBtn_face).performClick();
		// The link appears URL-encoded at the end of the data string, so it is passed as an
		// encoded parameter, not as a plain path.
		assertTrue(started().getDataString().endsWith(android.net.Uri.encode(LINK)));
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new android.content.pm.ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.name = "com.twitter.android.Composer";
		// Registers a resolvable app for an image send intent so the package manager lookup finds
		// it; the chooser's inner intent must then target that package.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);
		view.findViewById(R.id.shareBtn_twitter).performClick();
		Intent tweet = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.twitter.android", tweet.getPackage());
		assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
		view.findViewById(R.id.shareBtn_google).performClick();
		assertTrue(started().getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));
	}
}
