/*
 * Receives replies for three requests on the recharge screen and routes them by tag. The
 * payment-key reply fills partnerId and signKey, the charge-count reply fills chargeCount, and any
 * other reply is read as the bound-card list. Results reach the screen through runnables passed to
 * runOnUi. Returning true marks a handled reply; every other path ends in the shared error branch,
 * which posts BankListErrorRunnable and returns false.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class BankListCallback implements ResponseListener {

    final MeldeTixRechargeUI rechargeUI;
    private final BaseRequest paymentKeyRequest;
    private final BaseRequest chargeCountRequest;

    BankListCallback(MeldeTixRechargeUI rechargeUI, BaseRequest paymentKeyRequest, BaseRequest chargeCountRequest) {
        this.rechargeUI = rechargeUI;
        this.paymentKeyRequest = paymentKeyRequest;
        this.chargeCountRequest = chargeCountRequest;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject obj) {
        Logger.log(LogLevel.D, "zj", "getBankList------>" + statusCode);
        if (statusCode == 0 && obj != null) {
            // Tags are compared with equals, so response.tag must be non-null here.
            if (response.tag.equals(paymentKeyRequest.tag)) {
                // A payment-key reply without an "info" object skips the other checks and falls
                // through to the error branch.
                if (obj.optJSONObject("info") != null) {
                    rechargeUI.partnerId = obj.optJSONObject("info").optString("partner");
                    rechargeUI.signKey = obj.optJSONObject("info").optString("md5key");
                    return true;
                }
            } else {
                if (response.tag.equals(chargeCountRequest.tag)) {
                    // optInt yields 0 when "currentchargecount" is missing.
                    rechargeUI.chargeCount = obj.optInt("currentchargecount");
                    return true;
                }

                // Card replies also call onDataError, but they return true before the error
                // message is posted.
                if (obj.opt("card") != null) {
                    rechargeUI.onDataError();
                    rechargeUI.runOnUi(new BankCardUpdateRunnable(this, obj));
                    return true;
                }
                // no bound card: show the add-bank view, then report the failure below
                rechargeUI.runOnUi(new BankListEmptyRunnable(this));
            }
        }
        rechargeUI.onDataError();
        rechargeUI.runOnUi(new BankListErrorRunnable(this, obj));
        return false;
    }

}
