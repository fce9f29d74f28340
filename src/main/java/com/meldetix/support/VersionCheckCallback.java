/*
 * Receives the server's version check response. A status of 0 with a JSON body hands the response
 * to ApkUpdateRunnable on the main looper, since that runnable may show dialogs; any other result
 * reports onCheckFailed.
 */
package com.meldetix.support;

import android.app.Activity;
import android.os.Handler;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.QDWAPP;

import org.json.JSONObject;

class VersionCheckCallback implements ResponseListener {
    final AppUpdater manager;
    private final int currentVersion;
    private final Activity activity;
    private final UpdateCallback callback;

    VersionCheckCallback(AppUpdater manager, UpdateCallback callback, int currentVersion, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.currentVersion = currentVersion;
        this.activity = activity;
    }

    @Override
    public boolean onResponse(int status, Response response, JSONObject json) {
        if (status == 0 && json != null) {
            new Handler(QDWAPP.getAppContext().getMainLooper()).post(new ApkUpdateRunnable(this, callback, json, currentVersion, activity));
        } else if (callback != null) {
            callback.onCheckFailed();
        }
        return true;
    }
}
