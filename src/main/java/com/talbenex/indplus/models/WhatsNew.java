/*
 * Base of Products and Services, so that one adapter can list both kinds.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class WhatsNew extends Item
{
	public WhatsNew(JSONObject o)
	{
		super(o);
	}
}
