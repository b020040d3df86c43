/*
 * Turns JSON array replies into lists of models, and a single JSON object reply into a Store. Most
 * getters hand off to a reflective parse that calls each type's JSONObject constructor;
 * getWhatsNew instead picks Products or Services for each object. Errors are logged and never
 * propagate. Lists come back holding whatever parsed before the failure, and the store lookup
 * returns null.
 */
package com.talbenex.indplus.utilities;

import com.talbenex.indplus.models.Albumes;
import com.talbenex.indplus.models.Category;
import com.talbenex.indplus.models.EventObject;
import com.talbenex.indplus.models.Exhibition;
import com.talbenex.indplus.models.Gallery;
import com.talbenex.indplus.models.News;
import com.talbenex.indplus.models.Offers;
import com.talbenex.indplus.models.Partners;
import com.talbenex.indplus.models.Products;
import com.talbenex.indplus.models.Services;
import com.talbenex.indplus.models.Slider;
import com.talbenex.indplus.models.StaffObject;
import com.talbenex.indplus.models.Store;
import com.talbenex.indplus.models.TimelineObject;
import com.talbenex.indplus.models.VideoIObject;
import com.talbenex.indplus.models.WhatsNew;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the store service's JSON replies into models.
 */
public class CommonFaced
{
	/** One model of the given type for each object of the array; parsing stops at a bad one. */
	private static <T> ArrayList<T> parse(String json, Class<T> type)
	{
		// Created before the try, so a failure still returns the items parsed so far; e.g. an
		// array of three whose second element is not an object yields one model.
		ArrayList<T> list = new ArrayList<T>();
		try
		{
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++)
				list.add(type.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i)));
		}
		catch (Exception e)
		{
			// Catching Exception means reflection failures are logged and cut the list short, the
			// same way bad JSON does.
			e.printStackTrace();
		}
		return list;
	}

	public ArrayList<Category> getCategories(String json)
	{
		return parse(json, Category.class);
	}

	public static ArrayList<EventObject> parseEvents(String json)
	{
		return parse(json, EventObject.class);
	}

	public static ArrayList<TimelineObject> parseTimeline(String json)
	{
		return parse(json, TimelineObject.class);
	}

	public ArrayList<Exhibition> getAllExhibations(String json)
	{
		return parse(json, Exhibition.class);
	}

	public ArrayList<Gallery> getAllImages(String json)
	{
		return parse(json, Gallery.class);
	}

	public ArrayList<News> getAllNews(String json)
	{
		return parse(json, News.class);
	}

	public ArrayList<Offers> getOffers(String json)
	{
		return parse(json, Offers.class);
	}

	public ArrayList<Partners> getPartners(String json)
	{
		return parse(json, Partners.class);
	}

	public ArrayList<Albumes> getAlbums(String json)
	{
		return parse(json, Albumes.class);
	}

	public ArrayList<Services> getServices(String json)
	{
		return parse(json, Services.class);
	}

	public ArrayList<Slider> getSlider(String json)
	{
		return parse(json, Slider.class);
	}

	public ArrayList<StaffObject> parseStuff(String json)
	{
		return parse(json, StaffObject.class);
	}

	public ArrayList<VideoIObject> getAllVideos(String json)
	{
		return parse(json, VideoIObject.class);
	}

	/** Products and services in one list, told apart by each object's type. */
	public ArrayList<WhatsNew> getWhatsNew(String json)
	{
		ArrayList<WhatsNew> list = new ArrayList<WhatsNew>();
		try
		{
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject o = array.getJSONObject(i);
				// Only the exact string product makes a Products; e.g. "service", any other value,
				// or no type at all gives a Services.
				list.add("product".equals(o.optString("type")) ? new Products(o) : new Services(o));
			}
		}
		catch (JSONException e)
		{
			// Unlike parse, only JSON errors are caught here; entries before a bad one are kept.
			e.printStackTrace();
		}
		return list;
	}

	public Store findStoreForShare(String json)
	{
		try
		{
			// Reads one object, not an array; the Store's link is what getPaly returns.
			return new Store(new JSONObject(json));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
