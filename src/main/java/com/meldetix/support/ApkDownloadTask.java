/*
 * Request that downloads a new APK into AppUpdater.DOWNLOAD_DIR, with progress reported through
 * ApkDownloadProgressListener.
 */
package com.meldetix.support;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ApkDownloadTask extends BaseRequest {
    final AppUpdater manager;

    ApkDownloadTask(AppUpdater manager, int type, String url, int version, long size) {
        super(type);
        this.manager = manager;
        this.url = url;
        this.version = version;
        this.size = size;
    }

    private final String url;
    private final int version;
    private final long size;

    /**
     * The saved name, such as meldetix_12.apk for version 12, must match the path that
     * ApkUpdateRunnable and DownloadResultCallback build, or the finished file is not found for
     * install.
     */
    @Override
    public String getUrl() {
        return HttpUtils.download(url, AppUpdater.DOWNLOAD_DIR, "meldetix_" + version + ".apk",
                new ApkDownloadProgressListener(this, size));
    }
}
