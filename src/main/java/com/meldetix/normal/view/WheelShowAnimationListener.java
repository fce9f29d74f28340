/*
 * Calls setLocked(false) on the wheel view when the animation ends, undoing the lock that
 * WheelHideAnimationListener sets; start and repeat events are ignored.
 */
package com.meldetix.normal.view;

import android.view.animation.Animation;

class WheelShowAnimationListener implements Animation.AnimationListener {

    final QDWWheelViewEx wheel;

    WheelShowAnimationListener(QDWWheelViewEx qdwWheelViewEx) {
        this.wheel = qdwWheelViewEx;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        wheel.wheelView.setLocked(false);
    }
}
