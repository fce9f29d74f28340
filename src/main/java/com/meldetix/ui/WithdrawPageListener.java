/*
 * Moves the withdrawal pager without animation, to page 3 when confirming and to page 1 when
 * adding a bank, the same page indices the recharge screen uses.
 */
package com.meldetix.ui;

import com.meldetix.recharge.view.RechargeFirstActionListener;

class WithdrawPageListener implements RechargeFirstActionListener {

    final MeldeTixTiXianUI tixianUI;

    WithdrawPageListener(MeldeTixTiXianUI tixianUI) {
        this.tixianUI = tixianUI;
    }

    @Override
    public void onSure() {
        tixianUI.contentViewPager.setCurrentItem(3, false);
    }

    @Override
    public void onAddBank() {
        tixianUI.contentViewPager.setCurrentItem(1, false);
    }
}
