/*
 * A news record; CommonFaced.getAllNews makes one per array object.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class News extends Item
{
	public News(JSONObject o)
	{
		super(o);
	}
}
