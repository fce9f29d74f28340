/*
 * Each click forwards to owner.wheelView.toggleWheel; the clicked view is not used, and the
 * owner's wheelView must be set before the first click.
 */
package com.meldetix.normal.view;

import android.view.View;

/**
 * 弹出选择银行卡的滚轮的监听器
 * 
 */
class BankCardWheelClickListener implements View.OnClickListener {

    final MeldeTixAddBankCardWheelView owner;

    BankCardWheelClickListener(MeldeTixAddBankCardWheelView meldeTixAddBankCardWheelView) {
        this.owner = meldeTixAddBankCardWheelView;
    }

    @Override
    public void onClick(View v) {
        owner.wheelView.toggleWheel();
    }
}
