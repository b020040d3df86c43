/*
 * A slide whose image the slider pager shows; Item parses its fields.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Slider extends Item
{
	public Slider(JSONObject o)
	{
		super(o);
	}
}
