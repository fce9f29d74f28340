/*
 * Touch handler for the add-bank view. It acts only while the bank picker is showing and the
 * province/city panel's current animation is the slide-in one. In that case it starts the
 * slide-out and fade-out animations and consumes the touch; in every other case it lets the touch
 * pass.
 */
package com.meldetix.recharge.view;

import android.view.MotionEvent;
import android.view.View;

class AddBankTouchListener implements View.OnTouchListener {

    final MeldeTixRechargeFirstAddBankView owner;
    AddBankTouchListener(MeldeTixRechargeFirstAddBankView owner) {
        this.owner = owner;
    }

    /**
     * The check compares animation objects by identity. Once slide-out has started it is the
     * panel's animation, so the check fails and a second touch passes through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击选择银行界面
        if (owner.selectLayout.getVisibility() == View.VISIBLE) {
            // 选择省市界面展示了以后
            if (owner.selectProvinceLayout.getAnimation() == owner.slideInAnimation) {
                // 省市界面隐藏
                owner.selectProvinceLayout.startAnimation(owner.slideOutAnimation);
                // 选择银行界面隐藏
                owner.selectLayout.startAnimation(owner.fadeOutAnimation);
                // 消耗事件且不往父View透传
                return true;
            }
        }
        // Returning false leaves the touch to normal handling.
        return false;
    }
}
