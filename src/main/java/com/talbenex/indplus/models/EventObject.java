/*
 * An event record: Item's fields plus status, from and to, read with optString, so missing keys
 * become empty strings rather than null. URL_EVENTS appends StOR_NUMBER once, when the class first
 * loads, so later changes to that number do not reach it.
 */
package com.talbenex.indplus.models;

import com.talbenex.indplus.utilities.StaticData;

import org.json.JSONObject;

public class EventObject extends Item
{
	public static final String URL_EVENTS = "http://www.store-services.example/api/services?action=events&stid="
			+ StaticData.StOR_NUMBER;

	private String status;
	private String from;
	private String to;

	public EventObject(JSONObject o)
	{
		super(o);
		status = o.optString("status");
		from = o.optString("from");
		to = o.optString("to");
	}

	public String getDescriotion()
	{
		return getDesc();
	}

	public String getStatus()
	{
		return status;
	}

	public String getFrom()
	{
		return from;
	}

	public String getTo()
	{
		return to;
	}
}
