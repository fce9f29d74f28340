/*
 * Shows reminder messages and APK download progress through a lazily created shared instance.
 * showNotice chooses between an in-app dialog posted to the main thread and a system notification,
 * depending on whether the app is in the background. showDownloadProgress posts a custom progress
 * notification and hands it to a background thread that keeps redrawing it. Both kinds use the
 * same notification id, so each newly posted one replaces whatever this helper showed before.
 */
package com.meldetix.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.meldetix.QDWAPP;
import com.meldetix.QDWMainUI;
import com.meldetix.R;
import com.meldetix.support.AppUtil;

public class NotificationHelper {
    public NotificationHelper() {
        // One fixed id covers every notification this helper posts, including the updates that
        // DownloadNotificationRunnable posts.
        this.notificationId = 10000;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) QDWAPP.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    NotificationManager notificationManager;
    final int notificationId;

    /**
     * Adds a blinking green LED (300 ms on, 1000 ms off), sound, vibration and default lights, and
     * makes the notification vanish once tapped; it modifies the given object and returns it.
     */
    private Notification styleNotification(Notification notification) {
        notification.ledARGB = 0xff00ff00;
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;
        return notification;
    }

    private static NotificationHelper instance;

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    public void showNotice(Context context, final String message) {
        // In the foreground the message goes into a dialog instead, posted to the main looper
        // because dialogs must be shown on the UI thread.
        if (!AppUtil.getInstance().isAppInBackground(QDWAPP.getAppContext())) {
            new Handler(Looper.getMainLooper()).post(new UpdateAlertRunnable(this, context, message));
        } else {
            Intent intent = new Intent(QDWAPP.getAppContext(), QDWMainUI.class);
            Bundle b = new Bundle();
            intent.putExtras(b);
            // NEW_TASK is required to start an activity from the application context; CLEAR_TOP
            // closes any activities above an existing QDWMainUI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The START_BID request code keeps this PendingIntent distinct from the download one,
            // and FLAG_UPDATE_CURRENT refreshes the extras of an earlier matching intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(QDWAPP.getAppContext(),
                    NotificationAction.START_BID.getValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification(R.drawable.icon,
                    QDWAPP.getAppContext().getString(R.string.meldetix_remind), System.currentTimeMillis());
            notification.setLatestEventInfo(QDWAPP.getAppContext(), QDWAPP.getAppContext().getResources()
                    .getString(R.string.app_name), message, pendingIntent);
            notification = styleNotification(notification);
            notificationManager.notify(notificationId, notification);
        }
    }

    public void showDownloadProgress() {
        Notification notification = new Notification(R.drawable.icon, QDWAPP.getAppContext().getResources()
                .getString(R.string.download_ing), System.currentTimeMillis());
        Intent intent = new Intent(QDWAPP.getAppContext(), QDWMainUI.class);
        PendingIntent contentIntent = PendingIntent.getActivity(QDWAPP.getAppContext(),
                NotificationAction.DOWNLOAD.getValue(), intent, 0);
        notification.contentView = new RemoteViews(QDWAPP.getAppContext().getPackageName(),
                R.layout.meldetix_download_notice_layout);
        notification.contentView.setProgressBar(R.id.meldetix_down_load_progress, 100, 0, false);
        notification.contentView.setTextViewText(R.id.meldetix_down_load_text, QDWAPP.getAppContext().getString(R.string.download_ing));
        // The polling thread gets this same Notification object, so its later redraws and reposts
        // change this notification under the same id.
        new Thread(new DownloadNotificationRunnable(this, notification)).start();
        notification.contentIntent = contentIntent;
        notificationManager.notify(notificationId, notification);
    }
}
