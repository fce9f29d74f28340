/*
 * Receives an income-record page response, calls ui.onDataError(), and posts an
 * IncomeRecordResultTask to the UI thread with the code and body. The currentType captured here
 * lets that task discard a page fetched for a tab the user has since left.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class IncomeRecordCallback implements ResponseListener {

    final QDWIncomeRecordUI ui;
    // the tab the page was asked for
    final int type;

    IncomeRecordCallback(QDWIncomeRecordUI ui) {
        this.ui = ui;
        // Must be constructed when the request is sent, so that it matches the type
        // IncomeRecordRequest captured.
        this.type = ui.currentType;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "income record ----> " + id + "  json " + json);
        ui.onDataError();
        ui.runOnUi(new IncomeRecordResultTask(this, id, json));
        return true;
    }

}
