/*
 * Finishes hiding the wheel once an animation ends: the wheel layout becomes GONE and the wheel
 * view is locked, staying locked until something unlocks it, such as WheelShowAnimationListener.
 */
package com.meldetix.normal.view;

import android.view.View;
import android.view.animation.Animation;

class WheelHideAnimationListener implements Animation.AnimationListener {
    final QDWWheelViewEx wheel;

    WheelHideAnimationListener(QDWWheelViewEx qdwWheelViewEx) {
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
        wheel.wheelLayout.setVisibility(View.GONE);
        wheel.wheelView.setLocked(true);
    }
}
