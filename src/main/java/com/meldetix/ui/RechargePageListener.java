/*
 * Moves the recharge pager without animation: confirming goes to page 3, which the tab listener
 * marks as the second step, and adding a bank goes to page 1.
 */
package com.meldetix.ui;

import com.meldetix.recharge.view.RechargeFirstActionListener;

class RechargePageListener implements RechargeFirstActionListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargePageListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onSure() {
        rechargeUI.contentViewPager.setCurrentItem(3, false);
    }

    @Override
    public void onAddBank() {
        rechargeUI.contentViewPager.setCurrentItem(1, false);
    }
}
