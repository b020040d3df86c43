package com.talbenex.indplus.models;

import org.json.JSONObject;

/** The store as the share section gets it, with its link on the app store. */
public class Store extends Item
{
	public Store(JSONObject o)
	{
		super(o);
	}

	public String getPaly()
	{
		return getLink();
	}
}
