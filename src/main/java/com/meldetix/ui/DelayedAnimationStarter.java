/*
 * Starts a DelayRunnable on a new thread each time the observed animation ends, so the slide-out
 * animation starts five seconds later; start and repeat events are ignored.
 */
package com.meldetix.ui;

import android.view.animation.Animation;

class DelayedAnimationStarter implements Animation.AnimationListener {
    final MeldeTixMyWealthUI wealthUI;

    DelayedAnimationStarter(MeldeTixMyWealthUI wealthUI) {
        this.wealthUI = wealthUI;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Thread(new DelayRunnable(this)).start();
    }
}
