/*
 * Converts the detail JSON into a ProjectInfo for the UI's projectType and stores it in
 * detailCache, which the product and risk click listeners pass on. It runs on the UI thread, where
 * those clicks read the field.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.model.ProjectInfo;

class ProjectDetailResultTask implements Runnable {
    final ProjectDetailCallback parent;
    private final JSONObject json;

    ProjectDetailResultTask(ProjectDetailCallback callback, JSONObject json) {
        this.parent = callback;
        this.json = json;
    }

    @Override
    public void run() {
        parent.ui.detailCache = ProjectInfo.jsonToModel(json,
                parent.ui.projectType);
    }
}
