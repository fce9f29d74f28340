/*
 * Runs on the UI thread after a deal-record response. It ends the list's refresh, then renders the
 * JSON only for a zero code, a non-null body and an unchanged optype.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

class DealRecordResultTask implements Runnable {

    final DealRecordCallback parent;
    private final JSONObject json;
    private final int id;

    DealRecordResultTask(DealRecordCallback callback, int id, JSONObject json) {
        parent = callback;
        this.id = id;
        this.json = json;
    }

    @Override
    public void run() {
        // Called before the checks so that failed, empty and stale responses also end the refresh.
        parent.ui.refreshListView.onRefreshComplete();
        // A page of a tab the user has left is not filed under the tab shown now.
        if (id == 0 && json != null && parent.optype.equals(parent.ui.optype)) {
            parent.ui.renderResult(json);
        }
    }

}
