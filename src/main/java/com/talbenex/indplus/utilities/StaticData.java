/*
 * Holds the store selection and the request helpers for the whole process. StOR_NUMBER is read
 * each time this class builds a request URL. checkNoti keeps the fetched notifications as a JSON
 * string in the noti_pref preferences. notiNum and openNotification compare the kept ids against
 * the stored noti_read id to count unread ones and to clear them. The other helpers check email
 * addresses and parse or show the service's messages.
 */
package com.talbenex.indplus.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.indplus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chosen store, the request and extra names, and the calls every screen shares.
 */
public class StaticData
{
	/**
	 * Read at each call in this class, unlike the model URL constants, which copy it once at class
	 * load.
	 */
	public static String StOR_NUMBER;

	public static final String ACTION = "action";
	public static final String STORE_ID = "stid";
	public static final String IMAGEZOOM = "imagezoom";
	public static final String FLAG = "flag";
	public static final String PRO_TYPE = "pro_type";
	public static final String KEY_VALUE = "share";
	public static final String ACTION_STORE_forShare = "store";
	public static final String WHATES_NEW_ACTION = "whatsnew";

	private static final String SERVICES = "http://www.store-services.example/api/services?";

	/** Reports that a section's page was shown, so the store service counts it. */
	public static void viewPage(Activity act, String page)
	{
		// E.g. page home with store 12 gives action=viewpage&stid=12&page=home after the base
		// address; the empty callback ignores the reply.
		String url = SERVICES + ACTION + "=viewpage&" + STORE_ID + "=" + StOR_NUMBER + "&page=" + page;
		new AQuery(act).ajax(url, JSONObject.class, new AjaxCallback<JSONObject>());
	}

	/** Fetches the store's notifications, keeps them and shows the unread count. */
	public static void checkNoti(final Activity act, final TextView txtNoti)
	{
		String url = SERVICES + ACTION + "=noti&" + STORE_ID + "=" + StOR_NUMBER;
		new AQuery(act).ajax(url, JSONArray.class, new AjaxCallback<JSONArray>()
		{
			@Override
			public void callback(String url, JSONArray json, AjaxStatus status)
			{
				// A null array means the request or its parsing failed; the kept list and the
				// badge then stay as they were.
				if (json != null)
				{
					// The whole reply replaces the kept list. commit writes synchronously, so
					// notiNum reads the new list back.
					prefs(act).edit().putString("noti", json.toString()).commit();
					notiNum(act, txtNoti);
				}
			}
		});
	}

	/** Shows the number of kept notifications newer than the last one read; hidden at 0. */
	public static void notiNum(Activity act, TextView txtNoti)
	{
		JSONArray notis = notifications(act);
		long read = prefs(act).getLong("noti_read", 0);
		int count = 0;
		// Counts by id, not by position; e.g. with kept ids 3, 5 and 8 and noti_read 5, the count
		// is 1.
		for (int i = 0; i < notis.length(); i++)
			if (notis.optJSONObject(i).optLong("id") > read)
				count++;
		txtNoti.setText(String.valueOf(count));
		txtNoti.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}

	/** Shows the kept notifications and marks them all read. */
	public static void openNotification(Activity act)
	{
		JSONArray notis = notifications(act);
		StringBuilder text = new StringBuilder();
		// Starts from the stored mark, so a shorter kept list never moves it backwards.
		long last = prefs(act).getLong("noti_read", 0);
		for (int i = 0; i < notis.length(); i++)
		{
			JSONObject noti = notis.optJSONObject(i);
			text.append(noti.optString("title")).append('\n').append(noti.optString("body")).append("\n\n");
			// Ends at the highest id seen; e.g. ids 3, 8 and 5 leave 8, so notiNum then counts 0.
			last = Math.max(last, noti.optLong("id"));
		}
		new AlertDialog.Builder(act).setTitle("Notifications").setMessage(text.toString().trim())
				.setPositiveButton(android.R.string.ok, null).show();
		// show does not wait for OK, so this saves at once and the badge updates while the dialog
		// is still open.
		prefs(act).edit().putLong("noti_read", last).commit();
		// The activity must have the action bar badge view actionbar_txt_noti, because notiNum
		// writes to it without a check.
		notiNum(act, (TextView) act.findViewById(R.id.actionbar_txt_noti));
	}

	private static SharedPreferences prefs(Context c)
	{
		return c.getSharedPreferences("noti_pref", Context.MODE_PRIVATE);
	}

	private static JSONArray notifications(Context c)
	{
		try
		{
			// The default "[]" gives an empty array before the first fetch; unreadable stored text
			// also falls back to empty.
			return new JSONArray(prefs(c).getString("noti", "[]"));
		}
		catch (JSONException e)
		{
			return new JSONArray();
		}
	}

	public static boolean isEmailValid(String email)
	{
		// Matches the whole string against the platform's email pattern.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/** The "message" of a reply, or "" when it has none. */
	public static String parseMessage(String json)
	{
		try
		{
			return new JSONObject(json).optString("message");
		}
		catch (JSONException e)
		{
			return "";
		}
	}

	public static void viewMessage(Activity act, String message)
	{
		new AlertDialog.Builder(act).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
