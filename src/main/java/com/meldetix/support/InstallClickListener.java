/*
 * Install-button handler: it closes the dialog first, then asks AppUpdater to install the APK at
 * the path captured when it was created.
 */
package com.meldetix.support;

import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {
    final AppUpdater manager;

    InstallClickListener(AppUpdater manager, String apkPath) {
        this.manager = manager;
        this.apkPath = apkPath;
    }

    private final String apkPath;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.installApk(apkPath);
    }
}
