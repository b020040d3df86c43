/*
 * An offer record built by CommonFaced.getOffers; Item parses all its fields.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Offers extends Item
{
	public Offers(JSONObject o)
	{
		super(o);
	}
}
