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
        parent.ui.refreshListView.onRefreshComplete();
        if (id == 0 && json != null) {
            parent.ui.renderResult(json);
        }
    }

}
