package com.meldetix.support;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class VersionCheckTask extends BaseRequest {
    final AppUpdater owner;
    private final int currentVersion;

    VersionCheckTask(AppUpdater appUpdater, int requestCode, int _versionCode) {
        super(requestCode);
        owner = appUpdater;
        currentVersion = _versionCode;
    }

    @Override
    public String getUrl() {
        String serverUrl = "http://www.lendhub.example/App/VersionCheck?version=";
        return HttpUtils.httpGet(serverUrl + currentVersion);
    }
}
