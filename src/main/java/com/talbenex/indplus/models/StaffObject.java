/*
 * A staff member. STUFF_URL embeds StOR_NUMBER as it stands when the class first loads, so later
 * changes to the number do not reach it.
 */
package com.talbenex.indplus.models;

import com.talbenex.indplus.utilities.StaticData;

import org.json.JSONObject;

public class StaffObject extends Item
{
	public static final String STUFF_URL = "http://www.store-services.example/app/services?action=staff&stid="
			+ StaticData.StOR_NUMBER;

	public StaffObject(JSONObject o)
	{
		super(o);
	}
}
