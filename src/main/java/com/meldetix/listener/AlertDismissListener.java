/*
 * Click handler for the reminder dialog built by UpdateAlertRunnable; whichever button fires it,
 * its only effect is closing the dialog.
 */
package com.meldetix.listener;

import android.content.DialogInterface;

class AlertDismissListener implements DialogInterface.OnClickListener {
    final UpdateAlertRunnable owner;

    AlertDismissListener(UpdateAlertRunnable owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
