/*
 * Animation callback for the add-bank view's province/city panel. It locks both the province and
 * city wheels once the hide animation ends. ShowAnimationListener does the reverse and unlocks
 * them at the end of the show animation.
 */
package com.meldetix.recharge.view;

import android.view.animation.Animation;

/**
 * 选择省市隐藏动画的时候，监听器状态
 */
class HideAnimationListener implements Animation.AnimationListener {

    final MeldeTixRechargeFirstAddBankView owner;
    HideAnimationListener(MeldeTixRechargeFirstAddBankView owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // 当前不可见
        owner.provinceWheel.setLocked(true);
        // Only the end of the animation is handled. While the animation runs, both wheels keep
        // their earlier lock state.
        owner.cityWheel.setLocked(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
