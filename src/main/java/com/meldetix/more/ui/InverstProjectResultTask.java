/*
 * Runs on the UI thread after an invest-project response. It ends the refresh on refreshList, then
 * hands the body to bindPage only for a zero code, a non-null body and the same tab.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

class InverstProjectResultTask implements Runnable {

    final InverstProjectCallback parent;
    private final JSONObject json;
    private final int id;

    InverstProjectResultTask(InverstProjectCallback callback, int id,
            JSONObject json) {
        parent = callback;
        this.id = id;
        this.json = json;
    }

    @Override
    public void run() {
        // Placed before the check so that failed and stale responses also end the refresh.
        parent.ui.refreshList.onRefreshComplete();
        // A page of a tab the user has left is not filed under the tab shown now.
        if (id == 0 && json != null && parent.tab == parent.ui.currentTab) {
            parent.ui.bindPage(json);
        }
    }

}
