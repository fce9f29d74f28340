/*
 * Handles the auto-bid settings reply. On a zero code with a non-null JSON whose result is 1, it
 * parses savedSetting, stores its clone as currentSetting, and posts AutoInverstRefreshTask so the
 * smart-mode display follows the new data.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.model.AutoBidConfig;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class AutoInverstResponseListener implements ResponseListener {

    final QDWAutoInverstUI ui;

    AutoInverstResponseListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onResponse(int code, Response response, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "20020-------------> " + code + "   json : " + json);
        // Runs on every reply, before the success checks, so it also runs for failed or empty
        // responses.
        ui.onDataError();
        if (code == 0 && json != null) {
            if (json.optInt("result") == 1) {
                ui.savedSetting = AutoBidConfig.jsonToModel(json);
                // Must come after savedSetting is assigned, because the clone is taken from it.
                ui.currentSetting = ui.savedSetting.clone();
                ui.runOnUi(new AutoInverstRefreshTask(this));
            }
        }
        return false;
    }
}
