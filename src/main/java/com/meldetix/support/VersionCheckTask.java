/*
 * A request whose getUrl performs the version check itself. It sends a GET with the installed
 * version code appended, which is -1 when the lookup failed, and returns what HttpUtils.httpGet
 * gives back.
 */
package com.meldetix.support;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class VersionCheckTask extends BaseRequest {
    final AppUpdater owner;
    private final int currentVersion;

    VersionCheckTask(AppUpdater appUpdater, int requestCode, int currentVersion) {
        super(requestCode);
        owner = appUpdater;
        this.currentVersion = currentVersion;
    }

    @Override
    public String getUrl() {
        String serverUrl = "http://www.lendhub.example/App/VersionCheck?version=";
        return HttpUtils.httpGet(serverUrl + currentVersion);
    }
}
