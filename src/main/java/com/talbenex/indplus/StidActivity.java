/*
 * First screen, where a store is chosen either by a key typed by the user or through the demo
 * button. Both paths request JSON from the store service with AQuery, showing the progress bar
 * during the request. A reply with an id and a name stores them in StaticData.StOR_NUMBER and
 * App.headerTitle, then opens MainActivity in a cleared task and finishes this screen. A null
 * reply or missing fields leave the user here without a message.
 */
package com.talbenex.indplus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.utilities.StaticData;
import com.talbenex.indplus.utilities.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StidActivity extends Activity implements View.OnClickListener
{

	private Button accessStore, accessDemo;
	private EditText keyEt;
	private ProgressBar bar;
	public StidActivity myAct;
	/**
	 * Built in the field initializer with this activity as context; both requests use it.
	 */
	AQuery aq = new AQuery(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_stid);
		myAct = this;
		accessStore = (Button) findViewById(R.id.stid_btn_go);
		accessStore.setOnClickListener(this);
		accessDemo = (Button) findViewById(R.id.stid_btn_access);
		accessDemo.setOnClickListener(this);
		bar = (ProgressBar) findViewById(R.id.stid_dialog);
		keyEt = (EditText) findViewById(R.id.stid_et_key);
		keyEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event)
			{
				// The keyboard action sends the key with no connectivity check; returning false
				// leaves the event unconsumed, so the editor's default action handling still runs.
				workSendKstore();
				return false;
			}
		});
	}

	protected void workSendKstore()
	{
		String keys = keyEt.getText().toString();
		// Only an empty field is rejected; a key made only of spaces is still sent.
		if (keys.length() < 1)
			Toast.makeText(getApplicationContext(), "Check your key",
					Toast.LENGTH_LONG).show();
		else
		{
			// the key is encoded so it cannot add its own query parameters
			String url = "https://store.example/api/services?action=getstore&keys=" + Uri.encode(keys)
					+ "&stid=-1";

			aq.progress(bar).ajax(url, JSONObject.class,
					new AjaxCallback<JSONObject>()
					{
						@Override
						public void callback(String url, JSONObject object,
								AjaxStatus status)
						{
							super.callback(url, object, status);
							Log.d("CALLBACK", "" + object);
							// A null object comes back when the request or JSON parsing fails, and
							// then nothing happens.
							if (object != null)
							{
								try
								{
									// id is stored before name is read, so a reply without name
									// leaves StOR_NUMBER updated but does not open the next
									// screen.
									StaticData.StOR_NUMBER = object.getString("id");
									App.headerTitle = object.getString("name");

									openNextAct();
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
						}

					});
		}
	}

	protected void openNextAct()
	{
		Intent intent = new Intent(myAct, MainActivity.class);
		intent.putExtra("1", "0");
		// The flags start MainActivity in a new task with activities above it cleared, and finish
		// removes this screen, so back from MainActivity does not come back here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Same reply handling as workSendKstore, but the request carries no key and is sent without a
	 * connectivity check.
	 */
	protected void workDemo()
	{
		String url = "https://store.example/api/services?action=demo&stid=-1";

		aq.progress(bar).ajax(url, JSONObject.class,
				new AjaxCallback<JSONObject>()
				{
					@Override
					public void callback(String url, JSONObject object,
							AjaxStatus status)
					{
						super.callback(url, object, status);
						Log.d("KEYSTORE", "" + object);
						if (object != null)
						{
							try
							{
								StaticData.StOR_NUMBER = object.getString("id");
								App.headerTitle = object.getString("name");

								openNextAct();
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					}

				});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.stid_btn_go:
			{
				// The go button checks for a connection first and otherwise asks the user to turn
				// on the internet.
				if (Utils.isConnecting(this))
					workSendKstore();
				else
					Utils.askForInternet(this);
			}
				break;

			case R.id.stid_btn_access:
				workDemo();
				break;

			default:
				break;
		}
	}
}
