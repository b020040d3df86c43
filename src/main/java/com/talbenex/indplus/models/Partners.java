/*
 * A partner record built by CommonFaced.getPartners; its fields are parsed in Item.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Partners extends Item
{
	public Partners(JSONObject o)
	{
		super(o);
	}
}
