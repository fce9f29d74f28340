/*
 * Receives the real-name verification response. It forwards the code and body, together with the
 * name and ID number that were submitted, to a NameSureResultTask on the UI thread, which needs
 * those values to store them if the server accepts.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class NameSureCallback implements ResponseListener {

    final QDWNameSureUI ui;
    private final String realName;
    private final String idCard;

    NameSureCallback(QDWNameSureUI ui, String realName, String idCard) {
        this.ui = ui;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "name---sure--->: " + id
                + "   json : " + json);
        // The task is posted before onDataError() is called, the reverse of the list callbacks;
        // the task itself runs later on the UI thread.
        ui.runOnUi(new NameSureResultTask(this, id, json, realName, idCard));
        ui.onDataError();
        return true;
    }

}
