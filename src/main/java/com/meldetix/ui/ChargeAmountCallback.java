/*
 * Posts ChargeAmountRunnable to the UI thread only for a status 0 reply with JSON, so failures
 * show nothing. onResponse reports every reply as handled by returning true.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ChargeAmountCallback implements ResponseListener {

    final MeldeTixRechargeUI rechargeUI;

    ChargeAmountCallback(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject obj) {
        if (statusCode == 0 && obj != null) {
            rechargeUI.runOnUi(new ChargeAmountRunnable(this, obj));
        }
        return true;
    }

}
