/*
 * Handles the result of the APK download request. It tells the UpdateCallback, if one was given,
 * how the download went. It also sets the download status that the progress notification watches,
 * and on success installs the saved file.
 */
package com.meldetix.support;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class DownloadResultCallback implements ResponseListener {
    final AppUpdater manager;

    DownloadResultCallback(AppUpdater manager, UpdateCallback callback, int version) {
        this.manager = manager;
        this.callback = callback;
        this.version = version;
    }

    private final UpdateCallback callback;
    private final int version;

    @Override
    public boolean onResponse(int status, Response response, JSONObject json) {
        if (status == 0 && json != null && json.toString().contains("0")) {
            if (callback != null) {
                callback.onDownloadSuccess();
            }
            // Setting 100 ends the notification polling loop with the finished text; the APK saved
            // as meldetix_<version>.apk is then installed.
            manager.setDownloadStatus(100);
            String filePath = AppUpdater.DOWNLOAD_DIR + "meldetix_" + version + ".apk";
            manager.installApk(filePath);
        } else {
            if (callback != null) {
                callback.onDownloadFailed();
            }
            // A status of -1 makes the polling loop show the failure text.
            manager.setDownloadStatus(-1);
        }
        return true;
    }
}
