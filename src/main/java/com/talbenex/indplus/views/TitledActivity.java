package com.talbenex.indplus.views;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screens the sections open: each shows in its title the title, or cattitle, it is handed.
 */
public class TitledActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		setTitle(title != null ? title : getIntent().getStringExtra("cattitle"));
	}
}
