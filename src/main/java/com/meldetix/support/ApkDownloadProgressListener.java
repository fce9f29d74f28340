/*
 * Progress callback for the APK download: it reports the size given by the version check as the
 * content length and stores each progress value as the owning AppUpdater's download status.
 */
package com.meldetix.support;

import com.meldetix.utils.http.ProgressCallback;

class ApkDownloadProgressListener implements ProgressCallback {
    final ApkDownloadTask task;

    ApkDownloadProgressListener(ApkDownloadTask task, long size) {
        this.task = task;
        this.size = size;
    }

    private final long size;

    @Override
    public long getContentLength() {
        return size;
    }

    @Override
    public void onProgress(int progress) {
        task.manager.setDownloadStatus(progress);
    }
}
