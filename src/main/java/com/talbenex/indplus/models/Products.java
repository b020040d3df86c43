/*
 * Built by getWhatsNew when type is product; getPorId returns the Item id.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Products extends WhatsNew
{
	public Products(JSONObject o)
	{
		super(o);
	}

	public long getPorId()
	{
		return getId();
	}
}
