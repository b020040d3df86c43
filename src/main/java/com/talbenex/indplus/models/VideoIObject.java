/*
 * A video record from getAllVideos; Item parses all its fields.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class VideoIObject extends Item
{
	public VideoIObject(JSONObject o)
	{
		super(o);
	}
}
