/*
 * Animation listener that unlocks ui.wheelView only when the slide-in has finished, so the wheel
 * stays locked while it moves. Start and repeat events are ignored.
 */
package com.meldetix.more.ui;

import android.view.animation.Animation;

class AutoInvestSlideInListener implements Animation.AnimationListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestSlideInListener(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		ui.wheelView.setLocked(false);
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
