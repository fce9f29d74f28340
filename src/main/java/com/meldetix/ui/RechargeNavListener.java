/*
 * Sends the user from the recharge screen to the main screen, passing index 1 for the invest
 * action and 2 for the wealth action, both with false.
 */
package com.meldetix.ui;

import com.meldetix.QDWMainUI;
import com.meldetix.recharge.view.TixianSucessActionListener;

class RechargeNavListener implements TixianSucessActionListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeNavListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onGoInvest() {
        QDWMainUI.start(rechargeUI, 1, false);
    }

    @Override
    public void onGoWealth() {
        QDWMainUI.start(rechargeUI, 2, false);
    }

}
