/*
 * Draws three evenly spaced filled circles centred in the view, sized from its height; it has no
 * animation of its own.
 */
package com.talbenex.indplus.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's progress: a row of dots in the middle of the view.
 */
public class DotsProgressBar extends View
{
	private static final int DOTS = 3;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DotsProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float radius = getHeight() / 4f;
		float step = radius * 3;
		// E.g. 100 wide and 40 high gives radius 10 and step 30, so the first centre is 50 minus
		// 30, and dots fall at 20, 50 and 80.
		float x = getWidth() / 2f - step * (DOTS - 1) / 2;
		for (int i = 0; i < DOTS; i++)
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
	}
}
