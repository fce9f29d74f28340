/*
 * Animation callback for the add-bank view's province/city panel. It unlocks both wheels when the
 * show animation ends, the counterpart of HideAnimationListener, which locks them after the hide
 * animation.
 */
package com.meldetix.recharge.view;

import android.view.animation.Animation;

/**
 * 选择省市显示动画监听器
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final MeldeTixRechargeFirstAddBankView owner;
    ShowAnimationListener(MeldeTixRechargeFirstAddBankView owner) {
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
        // 当前可见
        owner.provinceWheel.setLocked(false);
        // Until the animation ends, both wheels keep their earlier lock state; they unlock only
        // once it has finished.
        owner.cityWheel.setLocked(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
