/*
 * Opens the bank help page in QDWBroserUI, started from the recharge screen, each time the
 * attached view is clicked.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.more.ui.QDWBroserUI;

class BankHelpClickListener implements View.OnClickListener {

    final MeldeTixRechargeUI rechargeUI;

    BankHelpClickListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onClick(View v) {
        QDWBroserUI.start(rechargeUI, "http://mobile.lender.example/Demo/BanksHelp/webhtml/BankCenter.htm");
    }

}
