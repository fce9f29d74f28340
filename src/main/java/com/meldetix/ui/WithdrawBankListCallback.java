/*
 * Handles the withdrawal screen's bank-list reply. It logs the status and JSON, calls onDataError,
 * and always posts WithdrawBankListRunnable with the raw status code and object, which decides
 * success or failure on the UI thread; every reply returns true.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class WithdrawBankListCallback implements ResponseListener {

    final MeldeTixTiXianUI tixianUI;

    WithdrawBankListCallback(MeldeTixTiXianUI tixianUI) {
        this.tixianUI = tixianUI;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject obj) {
        Logger.log(LogLevel.D, "zj", "getBankList------>" + statusCode + "   json : " + obj);
        tixianUI.onDataError();
        tixianUI.runOnUi(new WithdrawBankListRunnable(this, statusCode, obj));
        return true;
    }
}
