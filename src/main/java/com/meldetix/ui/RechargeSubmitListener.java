/*
 * Forwards the confirmed bank card with its province, city and zone, unchanged, to the recharge
 * screen's requestRecharge.
 */
package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnAddBankConfirmListener;

class RechargeSubmitListener implements OnAddBankConfirmListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeSubmitListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onConfirm(BankCard bank, String province, String city, String bankZone) {
        rechargeUI.requestRecharge(bank, province, city, bankZone);
    }
}
