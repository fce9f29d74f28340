/*
 * Receives an invest-project page response, calls ui.onDataError(), and posts an
 * InverstProjectResultTask to the UI thread. currentTab is captured at construction so the task
 * can drop pages of a tab the user has left.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class InverstProjectCallback implements ResponseListener {

    final QDWInverstProjectUI ui;
    // the tab the page was asked for
    final int tab;

    InverstProjectCallback(QDWInverstProjectUI ui) {
        this.ui = ui;
        // Create this together with the request, so it holds the same tab InverstProjectRequest
        // sent.
        this.tab = ui.currentTab;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "inverst project ----> " + id + "  json " + json);
        ui.onDataError();
        ui.runOnUi(new InverstProjectResultTask(this, id, json));
        return true;
    }

}
