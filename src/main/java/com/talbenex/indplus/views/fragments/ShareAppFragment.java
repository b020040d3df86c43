/*
 * Lets the user share the store by Facebook, Twitter, Google+, email or SMS. onActivityCreated
 * records the page view, and initilize finds the buttons and fields and starts a JSON object
 * request. renderStore keeps the parsed Store and only then attaches this fragment as click
 * listener to the five buttons, so button presses read store.getPaly() after it is set. Email and
 * SMS work in two steps: the first press reveals the hidden input and a later press sends. SMS
 * send results come back through the receiver held in sentReceiver, which is released in
 * onDestroy.
 */
package com.talbenex.indplus.views.fragments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.models.Store;
import com.talbenex.indplus.utilities.CommonFaced;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;
import com.google.android.gms.plus.PlusShare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareAppFragment extends MyFragment implements View.OnClickListener {

	Button btnShareOnFace;
	Button btnShareOnTwitter;
	Button btnShareOnGmail, btnShareOnGoogle;
	Button btnSendSms;
Store store;
	EditText etPhoneNumber, etEmail;
	/**
	 * Registered on the first SMS send and unregistered in onDestroy; null means no receiver has
	 * been registered yet.
	 */
	BroadcastReceiver sentReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_share_app, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StaticData.viewPage(getActivity(), String.valueOf(12));
		initilize();
	}

	private void initilize() {

		btnShareOnFace = (Button) view.findViewById(R.id.shareBtn_face);
		btnShareOnTwitter = (Button) view.findViewById(R.id.shareBtn_twitter);
		btnShareOnGmail = (Button) view.findViewById(R.id.shareBtn_email);
		btnShareOnGoogle = (Button) view.findViewById(R.id.shareBtn_google);
		btnSendSms = (Button) view.findViewById(R.id.shareBtn_sms);

		etPhoneNumber = (EditText) view.findViewById(R.id.shareEt_phoneNumber);
		etEmail = (EditText) view.findViewById(R.id.shareEt_Email);
		// Any editor action on the email field runs the same logic as the email button. Returning
		// false leaves the event unconsumed, so the default handling still happens.
		etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				sendEmail();
				return false;
			}
		});
		etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				sendSms();
				return false;
			}
		});

		work();

	}

	/**
	 * Unregisters before super.onDestroy while getActivity() still returns the host. The null
	 * check skips this when no SMS was ever sent.
	 */
	@Override
	public void onDestroy() {
		if (sentReceiver != null)
			getActivity().unregisterReceiver(sentReceiver);
		super.onDestroy();
	}

	public void work() {

		String url = "http://www.store-services.example/app/services?action="+ StaticData.ACTION_STORE_forShare+ "&key="+ StaticData.KEY_VALUE + "&stid=" + StaticData.StOR_NUMBER;
		aq.progress(MainActivity.progress).ajax(url, JSONObject.class, this, "renderStore");

	}

	/**
	 * Listeners are attached only here, after a non-null response. Before the store loads, or if
	 * the request fails, pressing the buttons does nothing.
	 */
	public void renderStore(String url, JSONObject json, AjaxStatus status) {
		if (json != null) {
			CommonFaced commonFaced = new CommonFaced();
			store = commonFaced.findStoreForShare(json.toString());
			
			btnShareOnFace.setOnClickListener(this);
			btnShareOnTwitter.setOnClickListener(this);
			btnShareOnGoogle.setOnClickListener(this);
			btnShareOnGmail.setOnClickListener(this);
			btnSendSms.setOnClickListener(this);
		
 
		}
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the clicked view's id; the three share paths pass store.getPaly() as the
		// text or link to share.
		switch (v.getId()) {
		case R.id.shareBtn_face:

			Utils.shareFacebook(getActivity(), store.getPaly());

			break;

		case R.id.shareBtn_twitter:
			shareTwitter(store.getPaly());
			break;
		case R.id.shareBtn_google:
			shareOnGooglePlus(store.getPaly());
			break;

		case R.id.shareBtn_email:
			sendEmail();

			break;

		case R.id.shareBtn_sms:
			sendSms();
			break;

		default:
			break;
		}

	}

	

	private void sendEmail() {

		// The first press only reveals the field; the address is read on a later press, once the
		// field is visible.
		if (etEmail.getVisibility() == View.GONE) {
			etEmail.setVisibility(View.VISIBLE);
			return;
		} else {
			final String emailAddress = etEmail.getText().toString();
			// Fewer than 3 characters counts as empty: "ab" shows the prompt toast, while "a@b" is
			// sent.
			if (emailAddress.length() < 3) {
				Toast.makeText(getActivity(),
						getString(R.string.enter_message), Toast.LENGTH_LONG)
						.show();
			} else {
				sendEmail(emailAddress, getString(R.string.findusongps)
						+ store.getPaly());
			}
		}

	}

	private void sendSms() {
		if (etPhoneNumber.getVisibility() == View.GONE) {
			etPhoneNumber.setVisibility(View.VISIBLE);
			return;
		} else {
			final String phoneNumber = etPhoneNumber.getText().toString();
			// Same threshold as email: "12" prompts for a number, while "123" is sent.
			if (phoneNumber.length() < 3) {
				Toast.makeText(getActivity(), getString(R.string.enter_mobile),
						Toast.LENGTH_LONG).show();
			} else {

				sendSms(phoneNumber, getString(R.string.findusongps) + store.getPaly());
			}
		}
	}

	 

	private void shareTwitter(String text) {
		try {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("image/*");
			List<ResolveInfo> resInfo = getActivity().getPackageManager()
					.queryIntentActivities(share, 0);
			if (!resInfo.isEmpty()) {
				// keep only activities that belong to a Twitter client
				for (ResolveInfo info : resInfo) {
					Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
					targetedShare.setType("image/*");
					if (info.activityInfo.packageName.contains("twitter")
							|| info.activityInfo.name.contains("twitter")) {
						targetedShare.putExtra(Intent.EXTRA_SUBJECT, "");
						
						targetedShare.putExtra(Intent.EXTRA_TEXT, getString(R.string.findusongps)+ text);
						  
						 
						targetedShare.setPackage(info.activityInfo.packageName);
						targetedShareIntents.add(targetedShare);
					}
				}
				// The first match becomes the chooser's base intent and the rest are offered as
				// initial intents. If nothing matched, remove(0) throws and the catch below only
				// logs it, so nothing opens.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share On  Twitter");
	      				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
			}
		} catch (Exception e) {
			Log.v("VM",
					"Exception while sending image onTwitter " + e.getMessage());
		}
	}

	private void sendSms(String phoneNumber, String smsBody) {
		SmsManager smsManager = SmsManager.getDefault();
		String SENT = "SMS_SENT";

		// Every send uses request code 0 and the "SMS_SENT" action, so each send's result reaches
		// the same single receiver.
		PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0,
				new Intent(SENT), 0);
		// one receiver for the sent reports: registered on the first send, released at destroy
		if (sentReceiver == null) getActivity().registerReceiver(sentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// getResultCode carries SmsManager's outcome for the sent PendingIntent. Success
				// hides the phone field again; the listed failures show a toast and keep the
				// number for another try. Any other code is ignored.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(getActivity(), "SMS sent",
							Toast.LENGTH_SHORT).show();
					etPhoneNumber.setVisibility(View.GONE);
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(getActivity(),
							"the message was not sent, please try again later",
							Toast.LENGTH_SHORT).show();

					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(getActivity(),
							"the message was not sent, please try again later",
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(getActivity(),
							"the message was not sent, please try again later",
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(getActivity(), "No service",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SENT));

		// No delivery intent is passed, so only the sent outcome is reported. The body goes out as
		// one message, not split into parts.
		smsManager.sendTextMessage(phoneNumber, null, smsBody, sentPI, null);

	}

	private void shareOnGooglePlus(String text) {
		// The store text is used as the content URL, while the post text is fixed. The share
		// screen is started with request code 0.
		Intent shareIntent = new PlusShare.Builder(getActivity())
				.setType("text/plain").setText("Share App On Google+")
				.setContentUrl(Uri.parse(text)).getIntent();

		startActivityForResult(shareIntent, 0);
	}

	private void sendEmail(String emailAddress, String body) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// EXTRA_EMAIL pre-fills the typed address as the only recipient, and the chooser lets the
		// user pick the mail app.
		intent.setType("text/email");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailAddress });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "send App");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, body);

		startActivity(Intent.createChooser(intent, getString(R.string.send)));
		// The field is hidden as soon as the chooser launches, whether or not the user actually
		// sends. The next email press reveals it again with its text still in place.
		etEmail.setVisibility(View.GONE);

	}

}
