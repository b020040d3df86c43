/*
 * Built by getServices, and by getWhatsNew for any type other than product.
 */
package com.talbenex.indplus.models;

import org.json.JSONObject;

public class Services extends WhatsNew
{
	public Services(JSONObject o)
	{
		super(o);
	}
}
