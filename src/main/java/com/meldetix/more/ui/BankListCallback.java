/*
 * Handles the bank-list response for QDWAccountMoneyUI. It calls ui.onDataError() on every
 * response before branching. A zero code with a body goes to AccountBankListRunnable on the UI
 * thread. Any other outcome hides both the bank view and the protect view on the UI thread.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class BankListCallback implements ResponseListener {

    final QDWAccountMoneyUI ui;

    BankListCallback(QDWAccountMoneyUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "account----getbank---list----->" + id
                + " json : " + json);
        ui.onDataError();
        if (id == 0 && json != null) {
            ui.runOnUi(new AccountBankListRunnable(this, json));
        } else {
            ui.runOnUi(new Runnable() {
                @Override
                public void run() {
                    ui.showBankData(false);
                    ui.showProtectView(false);
                }
            });
        }
        return true;
    }
}
