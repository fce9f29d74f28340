package com.meldetix.ui;

import com.meldetix.recharge.view.RechargeFirstActionListener;

class WithdrawPageListener implements RechargeFirstActionListener {

    final MeldeTixTiXianUI tixianUI;

    WithdrawPageListener(MeldeTixTiXianUI tixianUI) {
        this.tixianUI = tixianUI;
    }

    @Override
    public void onCancel() {
        tixianUI.contentViewPager.setCurrentItem(3, false);
    }

    @Override
    public void onConfirm() {
        tixianUI.contentViewPager.setCurrentItem(1, false);
    }
}
