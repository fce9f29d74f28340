/*
 * When a bank is picked, jumps without animation to page 2 of the recharge pager and hands the
 * chosen card to the add-bank view.
 */
package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnBankSelectListener;

class BankSelectListener implements OnBankSelectListener {
    final MeldeTixRechargeUI rechargeUI;

    BankSelectListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onBankSelected(BankCard bankCard) {
        rechargeUI.contentViewPager.setCurrentItem(2, false);
        rechargeUI.firstAddBankView.setBankCard(bankCard);
    }
}
