/*
 * Builds and shows the reminder dialog for NotificationHelper.showNotice; it is posted to the main
 * looper, so it runs on the UI thread.
 */
package com.meldetix.listener;

import android.app.AlertDialog;
import android.content.Context;

import com.meldetix.QDWAPP;
import com.meldetix.R;

class UpdateAlertRunnable implements Runnable {
    final NotificationHelper owner;

    UpdateAlertRunnable(NotificationHelper owner, Context context, String message) {
        this.owner = owner;
        this.context = context;
        this.message = message;
    }

    private final Context context;
    private final String message;

    public void run() {
        // The dialog is built on the context that was passed in, while the title and button texts
        // are read from the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(QDWAPP.getAppContext().getString(R.string.remind));
        builder.setMessage(message);
        // The single negative button does nothing beyond closing the dialog.
        builder.setNegativeButton(QDWAPP.getAppContext().getString(R.string.ok_de),
                new AlertDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
