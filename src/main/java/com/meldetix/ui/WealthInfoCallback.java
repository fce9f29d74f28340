/*
 * Handles the wealth-info reply. onDataError is always called first, and only a status 0 reply
 * with JSON posts WealthUpdateRunnable to the UI thread. onResponse returns true in every case, so
 * a failure leaves the previous wealth data on screen.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class WealthInfoCallback implements ResponseListener {

    final MeldeTixMyWealthUI wealthUI;

    WealthInfoCallback(MeldeTixMyWealthUI wealthUI) {
        this.wealthUI = wealthUI;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject obj) {
        Logger.log(LogLevel.D, "zj", "10011---------->: " + statusCode + "   json: " + obj);
        wealthUI.onDataError();
        if (statusCode == 0 && obj != null) {
            wealthUI.runOnUi(new WealthUpdateRunnable(this, obj));
        }
        return true;
    }

}
