/*
 * Runs on the main thread with the version check response and decides what the user sees next. It
 * always reports onCheckComplete first. It then stops as already latest, offers to install an APK
 * that was already downloaded, or opens the download dialog with the release notes.
 */
package com.meldetix.support;

import android.app.Activity;
import android.text.TextUtils;

import com.meldetix.ItemList;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class ApkUpdateRunnable implements Runnable {
    final VersionCheckCallback owner;

    ApkUpdateRunnable(VersionCheckCallback owner, UpdateCallback callback, JSONObject response, int currentVersion, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
        this.currentVersion = currentVersion;
        this.activity = activity;
    }

    private final UpdateCallback callback;
    private final JSONObject response;
    private final int currentVersion;
    private final Activity activity;

    public void run() {
        if (callback != null) {
            callback.onCheckComplete();
        }
        // optInt yields 0 when version is missing, so the call ends as already latest. For
        // example, current 5 and server 5 returns here, while server 6 goes on to look for
        // meldetix_6.apk.
        int latestVersion = this.response.optInt("version");
        if (latestVersion <= currentVersion) {
            if (callback != null) {
                callback.onAlreadyLatest();
            }
            return;
        }
        String apkPath = AppUpdater.DOWNLOAD_DIR + "meldetix_" + latestVersion + ".apk";
        File file = new File(apkPath);
        // An APK already saved for this version is offered for install directly, without
        // downloading it again.
        if (file.exists()) {
            owner.manager.showInstallDialog(activity, apkPath);
        } else {
            String downloadUrl = this.response.optString("url");
            JSONArray array = this.response.optJSONArray("info");
            long apkSize = this.response.optLong("size");
            ItemList list = new ItemList();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ar = array.optJSONObject(i);
                    if (ar != null) {
                        list.add(ar.optString("info"));
                    }
                }
            }
            // The dialog appears only when there is a url, at least one info line and a positive
            // size; otherwise nothing is shown and no further callback fires.
            if (!TextUtils.isEmpty(downloadUrl) && list.size() > 0 && apkSize > 0) {
                owner.manager.showDownloadDialog(callback, activity, downloadUrl, list, latestVersion, apkSize);
            }
        }
    }
}
