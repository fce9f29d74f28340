/*
 * Shows the charged and carried amounts from the reply on the recharge screen's third view;
 * optString yields an empty string for either field when it is missing.
 */
package com.meldetix.ui;

import org.json.JSONObject;

class ChargeAmountRunnable implements Runnable {

    final ChargeAmountCallback parent;
    private final JSONObject obj;

    ChargeAmountRunnable(ChargeAmountCallback parent, JSONObject obj) {
        this.parent = parent;
        this.obj = obj;
    }

    @Override
    public void run() {
        String chargeAmount = obj.optString("chargeamount");
        String carryAmount = obj.optString("carryamount");
        parent.rechargeUI.thirdView.showCurrentMoney(chargeAmount, carryAmount);
    }

}
