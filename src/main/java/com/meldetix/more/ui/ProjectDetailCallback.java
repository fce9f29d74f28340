/*
 * For a zero code with a body, posts a ProjectDetailResultTask to the UI thread. onDataError() is
 * called in every case, and a failure leaves detailCache as it was.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

class ProjectDetailCallback implements ResponseListener {
    final QDWInverstProjectDetailUI ui;

    ProjectDetailCallback(QDWInverstProjectDetailUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onResponse(int id, Response res, JSONObject json) {
        ui.onDataError();
        if (id == 0 && json != null) {
            ui.runOnUi(new ProjectDetailResultTask(this, json));
        }
        return true;
    }

}
