/*
 * Each method carries no data, so implementers keep any result themselves and must cope with the
 * two threads described below.
 */
package com.meldetix.support;

/**
 * Events of an AppUpdater version check and APK download. onCheckFailed, onDownloadSuccess and
 * onDownloadFailed come on the loader thread, the others on the UI thread.
 */
public interface UpdateCallback {

    void onCheckStart();

    void onCheckComplete();

    void onAlreadyLatest();

    void onCheckFailed();

    void onDownloadStart();

    void onDownloadSuccess();

    void onDownloadFailed();
}
