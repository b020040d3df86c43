/*
 * A photo album record; Item's constructor parses all its fields.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Albumes extends Item
{
	public Albumes(JSONObject o)
	{
		super(o);
	}
}
