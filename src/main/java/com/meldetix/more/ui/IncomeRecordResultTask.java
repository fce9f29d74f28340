/*
 * Runs on the UI thread after an income-record response. It ends the list's refresh, then passes
 * the JSON to renderResult only for a zero code, a non-null body and an unchanged tab type.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

class IncomeRecordResultTask implements Runnable {

    final IncomeRecordCallback parent;
    private final JSONObject json;
    private final int id;

    IncomeRecordResultTask(IncomeRecordCallback callback, int id, JSONObject json) {
        parent = callback;
        this.id = id;
        this.json = json;
    }

    @Override
    public void run() {
        // Called before the checks so that failed or stale responses still end the refresh.
        parent.ui.refreshListView.onRefreshComplete();
        // A page of a tab the user has left is not filed under the tab shown now.
        if (id == 0 && json != null && parent.type == parent.ui.currentType) {
            parent.ui.renderResult(json);
        }
    }

}
