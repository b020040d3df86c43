package com.talbenex.indplus.models;

import android.support.v4.app.Fragment;

/**
 * One row of the main list: its title, icon and background, and the section it opens.
 */
public class TabModel
{
	private long id;
	private String title;
	private int icon;
	private int bg;
	private Class<? extends Fragment> fragment;

	public TabModel(long id, String title, int icon, int bg, Class<? extends Fragment> fragment)
	{
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.bg = bg;
		this.fragment = fragment;
	}

	public long getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public int getIcon()
	{
		return icon;
	}

	public int getBg()
	{
		return bg;
	}

	/** A new fragment each time the tab is opened. */
	public Fragment getFragment()
	{
		try
		{
			return fragment.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
