package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Category extends Item
{
	public Category(JSONObject o)
	{
		super(o);
	}

	/** The adapter's filter matches the search text against this. */
	@Override
	public String toString()
	{
		return getTitle();
	}
}
