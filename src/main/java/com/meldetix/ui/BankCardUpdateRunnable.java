package com.meldetix.ui;

import com.meldetix.model.BankCard;

import org.json.JSONObject;

class BankCardUpdateRunnable implements Runnable {

    final BankListCallback parent;
    private final JSONObject obj;

    BankCardUpdateRunnable(BankListCallback parent, JSONObject obj) {
        this.parent = parent;
        this.obj = obj;
    }

    @Override
    public void run() {
        BankCard jsonToModel = BankCard.jsonToModel(obj);
        if (jsonToModel != null) {
            parent.rechargeUI.rechargeInfo = jsonToModel;
            parent.rechargeUI.firstView.updateSureState(8);
            parent.rechargeUI.firstView.showBankCard(parent.rechargeUI.rechargeInfo);
        }
    }
}
