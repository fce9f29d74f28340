/*
 * On the recharge-success screen, forwards a click to TixianSucessActionListener.onGoInvest(). The
 * listener is fixed at construction.
 */
package com.meldetix.recharge.view;

import android.view.View;

/**
 * 充值成功-去投资界面的监听器
 */
class RechargeGotoInvestClickListener implements View.OnClickListener {

    /**
     * Recharge success reuses TixianSucessActionListener. The listener has no null check, so it
     * must be non-null.
     */
    final MeldeTixRechargeThirdView owner;
    private final TixianSucessActionListener listener;
    RechargeGotoInvestClickListener(MeldeTixRechargeThirdView owner, TixianSucessActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Called with no null check, so a null listener throws here on click.
        listener.onGoInvest();
    }
}
