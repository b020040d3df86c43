/*
 * A gallery image; CommonFaced.getAllImages builds these, and Item reads every field.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Gallery extends Item
{
	public Gallery(JSONObject o)
	{
		super(o);
	}
}
