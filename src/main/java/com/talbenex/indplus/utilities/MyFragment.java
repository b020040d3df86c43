package com.talbenex.indplus.utilities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.androidquery.AQuery;

/**
 * Base of the sections: the inflated view and the AQuery its requests go through.
 */
public class MyFragment extends Fragment
{
	protected View view;
	protected AQuery aq;
	protected EditText etSearch;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		aq = new AQuery(getActivity());
	}
}
