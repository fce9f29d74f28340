/*
 * Confirm-button handler of the download dialog: it closes the dialog, then starts the APK
 * download through AppUpdater with the URL, version and size captured when the dialog was built.
 */
package com.meldetix.support;

import android.app.Activity;
import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final AppUpdater manager;

    DownloadConfirmListener(AppUpdater manager, Activity activity, UpdateCallback callback, String url, int version, long size) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.url = url;
        this.version = version;
        this.size = size;
    }

    private final Activity activity;
    private final UpdateCallback callback;
    private final String url;
    private final int version;
    private final long size;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.startDownload(activity, callback, url, version, size);
    }
}
