/*
 * Receives a deal-record page response, calls ui.onDataError(), and posts a DealRecordResultTask
 * to the UI thread with the code and body. The optype saved at construction lets that task drop
 * pages asked for under a tab that is no longer selected.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class DealRecordCallback implements ResponseListener {

    final QDWDealRecordUI ui;
    // the tab the page was asked for
    final String optype;

    DealRecordCallback(QDWDealRecordUI ui) {
        this.ui = ui;
        // This is read at construction, so the callback must be created when the request is
        // issued, before the user can switch tabs.
        this.optype = ui.optype;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "deal record ----> " + id + "  json " + json);
        ui.onDataError();
        ui.runOnUi(new DealRecordResultTask(this, id, json));
        return true;
    }

}
