/*
 * Collects a name, email, mobile number, subject and message and posts them as a feedback action
 * for the configured store. initilize hides the shared progress bar, binds the fields, and routes
 * both the send button and the message field's editor action into sendFeedBack. That method
 * validates the inputs and builds the request parameters. It then either shows the validation
 * prompt as a toast or sends the request, clearing every field once the server answers "added".
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackFragment extends MyFragment implements View.OnClickListener {
	Button btnSend;
	EditText etName;
	EditText etMobile;
	EditText etEmail;
	EditText etSubject;
	EditText etFeedbackMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.view = inflater.inflate(R.layout.frgmnt_feedback, container,
				false);
		return this.view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();
	}

	private void initilize() {
		// This screen starts no request on open, so the shared progress indicator is hidden here.
		MainActivity.progress.setVisibility(View.GONE);
		StaticData.viewPage(getActivity(), String.valueOf(11));

		this.etName = (EditText) this.view.findViewById(R.id.feed_et_name);
		this.etEmail = (EditText) this.view.findViewById(R.id.feed_et_email);
		this.etMobile = (EditText) this.view.findViewById(R.id.feed_et_mobile);
		this.etSubject = (EditText) this.view.findViewById(R.id.feed_et_subject);
		this.etFeedbackMessage = (EditText) this.view
				.findViewById(R.id.feed_et_feedbac);
		this.etFeedbackMessage
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Any editor action on the message field, such as the keyboard's done key,
						// submits the form; returning false leaves the default action handling in
						// place.
						sendFeedBack();
						return false;
					}
				});
		this.btnSend = (Button) this.view.findViewById(R.id.feed_btn_send);
		this.btnSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The id check limits sending to the send button.
		if (v.getId() == R.id.feed_btn_send) {
			sendFeedBack();
		}
	}

	private void sendFeedBack() {
		// Later checks overwrite earlier messages, so only the last failing one is shown
		String exp = "";
		// The checks require a valid email, a name of at least 3 characters, and a mobile, subject
		// and message of at least 5 characters each. For example, a name "Al" together with an
		// empty message fails both checks, and the message prompt is the one shown.
		if (!StaticData.isEmailValid(this.etEmail.getText().toString())) {
			exp = getResources().getString(R.string.enter_email);
		}
		if (this.etName.getText().toString().length() < 3) {
			exp = getResources().getString(R.string.enter_name);
		}
		if (this.etMobile.getText().toString().length() < 5) {
			exp = getResources().getString(R.string.enter_mobile);
		}
		if (this.etSubject.getText().toString().length() < 5) {
			exp = getResources().getString(R.string.enter_subject);
		}
		if (this.etFeedbackMessage.getText().toString().length() < 5) {
			exp = getResources().getString(R.string.enter_feed);
		}
		// Keys are ACTION and STORE_ID from StaticData plus the five field values exactly as
		// typed, without trimming; the keyboard is hidden in both the send and the error branch.
		final Map<String, String> map = new HashMap<String, String>();
		map.put(StaticData.ACTION, "feedback");
		map.put(StaticData.STORE_ID, StaticData.StOR_NUMBER);
		map.put("name", this.etName.getText().toString());
		map.put("email", this.etEmail.getText().toString());
		map.put("mobile", this.etMobile.getText().toString());
		map.put("subject", this.etSubject.getText().toString());
		map.put("feedback", this.etFeedbackMessage.getText().toString());
		Utils.hideSoftKey(getActivity(), this.etMobile);
		if (exp.equals("")) {
			this.aq.ajax(
					"http://www.store-services.example/api/services?",
					map,
					JSONObject.class,
					new AjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject object,
								AjaxStatus status) {
							super.callback(url, object, status);
							// A null object means the request failed or returned no JSON; the form
							// keeps its contents so the user can send again.
							if (object == null) {
								return;
							}
							final String message = StaticData
									.parseMessage(object.toString());
							// Only a reply of "added", in any letter case, counts as success; any
							// other reply leaves the form untouched and shows nothing.
							if (message.equalsIgnoreCase("added")) {
								StaticData.viewMessage(getActivity(),
										getString(R.string.succ_feedback));
								// The fields are reached through FeedbackFragment.this because
								// this code runs inside the anonymous callback.
								FeedbackFragment.this.etEmail.setText("");
								FeedbackFragment.this.etName.setText("");
								FeedbackFragment.this.etMobile.setText("");
								FeedbackFragment.this.etSubject.setText("");
								FeedbackFragment.this.etFeedbackMessage
										.setText("");
							}

						}
					});
		} else {
			// exp holds the prompt from the last failing check.
			Toast.makeText(getActivity(), exp, Toast.LENGTH_LONG).show();
		}

	}

}
