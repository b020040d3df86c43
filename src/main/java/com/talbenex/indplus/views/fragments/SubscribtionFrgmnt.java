/*
 * Collects a name, email and mobile number and posts them as a subscription request to the store
 * API. initialize wires both the send button and the mobile field's editor action to
 * sendSubScribe. sendSubScribe checks the fields in order and stops at the first empty one. The
 * request is sent as form parameters with an inline callback, which confirms success and clears
 * the form only when the server answers with the added message.
 */
package com.talbenex.indplus.views.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.MainActivity;
import com.talbenex.indplus.R;
import com.talbenex.indplus.utilities.MyFragment;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class SubscribtionFrgmnt extends MyFragment {

	ImageView ivAppIcon;
	EditText etName;
	EditText etEmail;
	EditText etMobile;
	Button btnSend;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frgmnt_subscribe, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialize();
	}

	@Override
	public void onResume() {
		super.onResume();
		StaticData.viewPage(getActivity(), String.valueOf(20));
	}

	private void initialize() {
		// No request runs when this screen opens, so the shared progress view is hidden up front.
		MainActivity.progress.setVisibility(View.GONE);
		btnSend = (Button) view.findViewById(R.id.sup_btn_send);
		etName = (EditText) view.findViewById(R.id.sup_et_name);
		etEmail = (EditText) view.findViewById(R.id.sup_et_email);
		etMobile = (EditText) view.findViewById(R.id.sup_et_mobile);
		// Any editor action on the last field, such as the keyboard's done key, submits the form.
		// Returning true consumes the action.
		etMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				sendSubScribe();
				return true;
			}

		});
		ivAppIcon = (ImageView) view.findViewById(R.id.sup_iv_appIcon);
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendSubScribe();
			}
		});
	}

	protected void sendSubScribe() {
		// Fields are checked email first, then name, then mobile, so each attempt shows only one
		// message. Only an empty string counts as missing here.
		if (etEmail.getText() == null || etEmail.getText().toString().equals(""))
			StaticData.viewMessage(getActivity(), getResources().getString(R.string.enter_email));
		else {
			if (etName.getText() == null
					|| etName.getText().toString().equals(""))
				StaticData.viewMessage(getActivity(), getResources().getString(R.string.enter_name));
			else {
				if (etMobile.getText() == null
						|| etMobile.getText().toString().equals(""))
					StaticData.viewMessage(getActivity(), getResources().getString(R.string.enter_mobile));
				else {
					// The map keys become the request parameters. Action and store id come from
					// shared constants, and the rest are the raw field texts.
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(StaticData.ACTION, "subs");
					map.put(StaticData.STORE_ID, StaticData.StOR_NUMBER);
					map.put("name", etName.getText().toString());
					map.put("email", etEmail.getText().toString());
					map.put("mobile", etMobile.getText().toString());

					// hide keyboard
					Utils.hideSoftKey(getActivity(), etMobile);

					String url = "https://www.store-api.example/api/services?";

					// Passing a parameter map makes AQuery send a POST. The anonymous callback
					// runs on the main thread, so it can touch the views directly.
					aq.ajax(url, map, JSONObject.class,
							new AjaxCallback<JSONObject>() {

								@Override
								public void callback(String url,
										JSONObject object, AjaxStatus status) {
									super.callback(url, object, status);
									// no response body on network failure
									if (object == null)
										return;
									// parseMessage reduces the reply to a message string, which is
									// compared ignoring case. Any other message shows nothing and
									// leaves the fields as typed.
									String message = StaticData
											.parseMessage(object.toString());
									// the fields are cleared only once the server has added them
									if (message.equalsIgnoreCase("added")) {
										StaticData.viewMessage(getActivity(),
												getString(R.string.suc_msg));
										etEmail.setText("");
										etName.setText("");
										etMobile.setText("");
									}

								}

							});

				}
			}

		}
	}
}// class
