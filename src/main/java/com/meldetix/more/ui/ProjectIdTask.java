/*
 * Pulls the project id out of the project info reply and passes it to showEnableDialog. pid stays
 * null when the code is nonzero, the JSON is null or it has no project object, and
 * showEnableDialog is still called in those cases.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

class ProjectIdTask implements java.lang.Runnable {

    final ProjectResponseListener owner;

    private final int code;

    private final JSONObject json;

    ProjectIdTask(ProjectResponseListener listener, int target, JSONObject response) {
        owner = listener;
        code = target;
        json = response;
    }

    @Override
    public void run() {
        String pid = null;
        if (code == 0 && json != null) {
            JSONObject project = json.optJSONObject("project");
            if (project != null) {
                pid = project.optString("pid");
            }
        }

        owner.owner.ui.showEnableDialog(pid);
    }
}
