/*
 * Posted to the UI thread when a withdrawal is refused, it shows the server's "msg" text if the
 * reply carries a non-empty one, and otherwise the app's generic withdrawal-failed string.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class ApplyFailedRunnable implements Runnable {
    final SafePwdCheckCallback parent;
    private final JSONObject json;

    ApplyFailedRunnable(SafePwdCheckCallback parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        // json is checked for null before optString is read, so a missing reply falls back to the
        // string resource.
        parent.owner.showMessage(json != null && !TextUtils.isEmpty(json.optString("msg")) ? json.optString("msg") : parent.owner.getString(R.string.apply_tixian_failed));
    }
}
