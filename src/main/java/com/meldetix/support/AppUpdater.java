/*
 * Drives the in-app update flow from one shared instance. checkUpdate sends the installed version
 * code to the server through an AsyncLoader, and VersionCheckCallback receives the reply. The
 * dialogs offer a download and, once it finishes, an install; their buttons are listener objects
 * that hold this instance. startDownload runs ApkDownloadTask through a second AsyncLoader that
 * reports to DownloadResultCallback, and downloadStatus holds a status that those parts can set.
 * installApk hands the finished file to the system package installer.
 */
package com.meldetix.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.listener.NotificationHelper;
import com.meldetix.net.AsyncLoader;

import java.io.File;

public class AppUpdater {
    private int downloadStatus;
    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/LendHub/DOWNLOAD/";

    private static AppUpdater instance;

    /**
     * Double-checked lazy creation: the outer test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building one.
     */
    public static AppUpdater getInstance() {
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * 版本检查请求
     */
    public void checkUpdate(Activity activity, UpdateCallback callback) {
        // This is -1 when the package lookup fails, and that value is still sent to the server.
        int versioncode = getVersionCode();
        VersionCheckTask req = new VersionCheckTask(this, 0, versioncode);
        AsyncLoader loader = new AsyncLoader(new VersionCheckCallback(this, callback, versioncode, activity), req);
        // The callback hears onCheckStart only on this branch, so a loader that refuses to run
        // produces no start event.
        if (loader.canExecute()) {
            if (callback != null) {
                callback.onCheckStart();
            }
            loader.execute();
        }
    }

    /**
     * 设置下载状态
     */
    public void setDownloadStatus(int status) {
        downloadStatus = status;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    final void startDownload(Activity activity, UpdateCallback updateCallback, String url, int remotecode, long remoteFilesize) {
        ApkDownloadTask req = new ApkDownloadTask(this, 0, url, remotecode, remoteFilesize);
        AsyncLoader loader = new AsyncLoader(new DownloadResultCallback(this, updateCallback, remotecode), req);
        if (loader.canExecute()) {
            // The status is reset to 0 and the progress notification shown before execute, so a
            // new download never begins with the previous download's status.
            setDownloadStatus(0);
            if (updateCallback != null) {
                updateCallback.onDownloadStart();
            }
            NotificationHelper.getInstance().showDownloadProgress();
            loader.execute();
        }
    }

    /**
     * 显示安装Dialog
     */
    void showInstallDialog(Activity context, final String filePath) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.prompt));
        dialog.setMessage(context.getString(R.string.you_down_sucess_is_install));
        dialog.setPositiveButton(context.getString(R.string.click_install), new InstallClickListener(this, filePath));
        dialog.setNegativeButton(context.getString(R.string.cancel), new DismissClickListener(this));
        dialog.create().setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示下载Dialog
     */
    final void showDownloadDialog(UpdateCallback updateCallback, Activity context, String downloadUrl, ItemList features, int versionCode, long size) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.prompt));
        StringBuffer sb = new StringBuffer();
        // Each feature becomes a numbered line: two features give "1: a" and "2: b", each ending
        // in a newline. An empty list leaves the message empty.
        for (int i = 0; i < features.size(); i++) {
            sb.append((i + 1) + ": " + features.get(i) + "\n");
        }
        dialog.setMessage(sb);
        dialog.setPositiveButton(context.getString(R.string.download_pause), new DownloadConfirmListener(this, context, updateCallback, downloadUrl, versionCode, size));
        dialog.setNegativeButton(context.getString(R.string.cancel), new DismissClickListener(this));
        dialog.create().setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 安装Apk
     */
    void installApk(String filePath) {
        File file = new File(filePath);
        Intent it = new Intent(Intent.ACTION_VIEW);
        // The intent is started from the application context, not from an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Android package MIME type makes the system installer handle the file URI.
        it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        QDWAPP.getAppContext().startActivity(it);
    }

    private int getVersionCode() {
        int versionCode = -1;
        try {
            versionCode = QDWAPP.getAppContext().getPackageManager().getPackageInfo(QDWAPP.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


}
