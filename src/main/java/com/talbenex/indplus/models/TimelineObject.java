/*
 * A timeline entry built by CommonFaced.parseTimeline. TIMELINE_URL fixes StOR_NUMBER's value at
 * the time the class loads.
 */
package com.talbenex.indplus.models;

import com.talbenex.indplus.utilities.StaticData;

import org.json.JSONObject;

public class TimelineObject extends Item
{
	public static final String TIMELINE_URL = "http://www.store-api.example/api/services?action=timeline&stid="
			+ StaticData.StOR_NUMBER;

	public TimelineObject(JSONObject o)
	{
		super(o);
	}
}
