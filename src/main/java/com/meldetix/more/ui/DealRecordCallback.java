package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class DealRecordCallback implements ResponseListener {

    final QDWDealRecordUI ui;

    DealRecordCallback(QDWDealRecordUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "deal record ----> " + id + "  json " + json);
        ui.onDataError();
        ui.runOnUi(new DealRecordResultTask(this, id, json));
        return true;
    }

}
