/*
 * Hides the wealth screen's animalView once the observed animation finishes, using GONE so it
 * leaves the layout; the start and repeat callbacks do nothing.
 */
package com.meldetix.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimation implements Animation.AnimationListener {
    final MeldeTixMyWealthUI wealthUI;

    HideAfterAnimation(MeldeTixMyWealthUI wealthUI) {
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
        wealthUI.animalView.setVisibility(View.GONE);
    }
}
