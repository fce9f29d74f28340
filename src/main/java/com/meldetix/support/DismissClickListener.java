/*
 * Click handler whose only effect is closing the dialog it is attached to.
 */
package com.meldetix.support;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AppUpdater manager;

    DismissClickListener(AppUpdater manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
