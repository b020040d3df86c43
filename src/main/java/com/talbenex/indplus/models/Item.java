package com.talbenex.indplus.models;

import org.json.JSONObject;

/**
 * What every record of the store service has: id, title, description, image and link.
 */
public class Item
{
	private long id;
	private String title;
	private String desc;
	private String image;
	private String link;

	public Item(JSONObject o)
	{
		id = o.optLong("id");
		title = o.optString("title");
		desc = o.optString("desc");
		image = o.optString("image");
		link = o.optString("link");
	}

	public long getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDesc()
	{
		return desc;
	}

	public String getImage()
	{
		return image;
	}

	public String getLink()
	{
		return link;
	}
}
