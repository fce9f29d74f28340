package com.meldetix.support;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    final AppUpdater manager;

    DismissOnlyClickListener(AppUpdater manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
