/*
 * Helpers for dialogs, connectivity, the keyboard and links, shared across screens. The dialogs do
 * not block: their work runs later in button listeners, and No or Cancel only dismisses them.
 * extractYoutubeId pulls an eleven-character id out of common link shapes.
 */
package com.talbenex.indplus.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
	/** Asks before leaving; yes finishes the activity. */
	public static void showCaution(final Activity act)
	{
		new AlertDialog.Builder(act).setMessage("Do you want to exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						act.finish();
					}
				}).setNegativeButton("No", null).show();
	}

	public static boolean isConnecting(Context c)
	{
		// getActiveNetworkInfo returns null when there is no network, so null is checked before
		// isConnected.
		NetworkInfo info = ((ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Tells that there is no connection and offers the network settings. */
	public static void askForInternet(final Activity act)
	{
		new AlertDialog.Builder(act).setMessage("No internet connection")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						act.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("Cancel", null).show();
	}

	public static void hideSoftKey(Activity act, View v)
	{
		((InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Opens Facebook's share page for the link. */
	public static void shareFacebook(Activity act, String link)
	{
		// The link is encoded so that its own ? and & stay inside the u parameter; e.g. a link
		// carrying ?id=5 stays one value.
		act.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link))));
	}

	/**
	 * Group 1 takes exactly eleven word or dash characters that follow youtu.be/, a v= parameter,
	 * /embed/ or /v/.
	 */
	private static final Pattern YOUTUBE_ID = Pattern
			.compile("(?:youtu\\.be/|[?&]v=|/embed/|/v/)([\\w-]{11})");

	/** The video id of a watch, short, embed or /v/ link; null for any other link. */
	public static String extractYoutubeId(String link)
	{
		Matcher m = YOUTUBE_ID.matcher(link);
		// find, not matches, so text before or after the id is allowed. A run longer than eleven
		// gives its first eleven, and an id shorter than eleven gives null.
		return m.find() ? m.group(1) : null;
	}
}
