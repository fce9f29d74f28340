/*
 * Receives the project info reply and calls onDataError on the auto-bid screen. It then posts a
 * ProjectIdTask with the raw code and JSON, which does the parsing and shows the dialog. It always
 * returns true.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

class ProjectResponseListener implements ResponseListener {
    final CashCheckCondition owner;

    ProjectResponseListener(CashCheckCondition entry) {
        owner = entry;
    }

    @Override
    public boolean onResponse(int target, Response response, JSONObject json) {
        owner.ui.onDataError();
        owner.ui.runOnUi(new ProjectIdTask(this, target, json));
        return true;
    }
}
