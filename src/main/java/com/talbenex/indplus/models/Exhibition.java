/*
 * An exhibition record, parsed entirely by Item, with no extra fields.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Exhibition extends Item
{
	public Exhibition(JSONObject o)
	{
		super(o);
	}
}
