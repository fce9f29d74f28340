package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnAddBankConfirmListener;

class RechargeSubmitListener implements OnAddBankConfirmListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeSubmitListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onConfirm(BankCard bank, String p, String c, String z) {
        rechargeUI.requestRecharge(bank, p, c, z);
    }
}
