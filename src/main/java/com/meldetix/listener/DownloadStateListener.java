/*
 * Callbacks for the four outcomes of a download: start, success, failure and cancel.
 */
package com.meldetix.listener;

public interface DownloadStateListener {
    void onStart();

    void onSuccess();

    void onFailure();

    void onCancel();
}
