/*
 * Runs a closing animation on a given view, choosing by identity against the mTopic field. For
 * that view, a shrink animation runs together with a downward slide of hView pixels; for any other
 * view, a slide from hView pixels above into its place. The listener has empty callbacks.
 */
package com.talbenex.indplus;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class MyAnimation
{
	ListView mList;
	ViewGroup mTopic;
	private TranslateAnimation ani;
	private Animation anim;

	public MyAnimation()
	{
	}

	public void closeViewAnimation(final View v, float hView)
	{
		if (v == mTopic)
		{

			ani = new TranslateAnimation(0, 0, 0, hView);
			anim = new Animation()
			{
				@Override
				protected void applyTransformation(float interpolatedTime,
						Transformation t)
				{
					// Height shrinks in step with time: 800 measured pixels at time 0.5 gives 400;
					// at time 1 the view is set to GONE instead.
					if (interpolatedTime == 1)
					{
						v.setVisibility(View.GONE);
					}
					else
					{
						v.getLayoutParams().height = v.getMeasuredHeight()
								- (int) (v.getMeasuredHeight() * interpolatedTime);
						v.requestLayout();
					}
				}

				@Override
				public boolean willChangeBounds()
				{
					return true;
				}

			};

		}
		else
		{
			ani = new TranslateAnimation(0, 0, -hView, 0);
		}

		// Keeps the view where the translation left it after the animation ends.
		ani.setFillAfter(true);
		ani.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
			}
		});

		if (v == mTopic)
		{
			AnimationSet animSet = new AnimationSet(false);
			animSet.addAnimation(anim);
			animSet.addAnimation(ani);

			v.startAnimation(animSet);
		}
		else
		{
			v.startAnimation(ani);
		}

	}

}
