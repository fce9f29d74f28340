/*
 * Cancel button of the relogin dialog: only dismisses the dialog, leaving login state and the
 * stored pattern untouched.
 */
package com.meldetix.password.view;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final QDWPasswordFinalView passwordView;

    DismissDialogListener(QDWPasswordFinalView view) {
        passwordView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
