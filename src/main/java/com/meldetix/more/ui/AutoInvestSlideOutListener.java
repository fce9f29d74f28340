/*
 * Animation listener for the slide-out, the counterpart of AutoInvestSlideInListener. When the
 * animation ends it hides the wheelViewRelative container with GONE and locks wheelView again.
 */
package com.meldetix.more.ui;

import android.view.View;
import android.view.animation.Animation;

class AutoInvestSlideOutListener implements Animation.AnimationListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestSlideOutListener(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ui.wheelViewRelative.setVisibility(View.GONE);
		ui.wheelView.setLocked(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

}
