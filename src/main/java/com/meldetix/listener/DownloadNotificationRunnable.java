/*
 * Runs on its own thread to keep the download progress notification in step with the download
 * status read from AppUpdater.getInstance(). It keeps redrawing the progress bar of the
 * notification it was given and reposting it under the owner's id while the status stays between 0
 * and 99. Once the status leaves that range, it writes a final failure or finished message.
 */
package com.meldetix.listener;

import android.app.Notification;

import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.support.AppUpdater;

class DownloadNotificationRunnable implements Runnable {
    final NotificationHelper owner;

    DownloadNotificationRunnable(NotificationHelper owner, Notification notification) {
        this.owner = owner;
        this.notification = notification;
    }

    private final Notification notification;

    public void run() {
        // Poll the download progress until it finishes or fails
        while (AppUpdater.getInstance().getDownloadStatus() >= 0
                && AppUpdater.getInstance().getDownloadStatus() < 100) {
            // The status is the bar position out of 100, so a status of 45 draws the bar 45% full;
            // reposting under the same id updates the existing notification instead of adding one.
            notification.contentView.setProgressBar(R.id.meldetix_down_load_progress, 100,
                    AppUpdater.getInstance().getDownloadStatus(), false);
            owner.notificationManager.notify(owner.notificationId, notification);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A negative status means failure: the bar is reset to empty and the text is switched to
        // the failure string.
        if (AppUpdater.getInstance().getDownloadStatus() < 0) {
            notification.contentView.setProgressBar(R.id.meldetix_down_load_progress, 100, 0, false);
            notification.contentView.setTextViewText(R.id.meldetix_down_load_text, QDWAPP.getAppContext()
                    .getString(R.string.download_failed));
            owner.notificationManager.notify(owner.notificationId, notification);
        }
        // Exactly 100 fills the bar and shows the finished text; a status above 100 ends the loop
        // with neither final update.
        if (AppUpdater.getInstance().getDownloadStatus() == 100) {
            notification.contentView.setProgressBar(R.id.meldetix_down_load_progress, 100, 100, false);
            notification.contentView.setTextViewText(R.id.meldetix_down_load_text, QDWAPP.getAppContext()
                    .getString(R.string.download_finish));
            owner.notificationManager.notify(owner.notificationId, notification);
        }
    }
}
