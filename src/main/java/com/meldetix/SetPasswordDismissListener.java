/*
 * Whenever the dialog it is attached to is dismissed, for any reason, opens the password screen in
 * SET mode from the held QDWMainUI.
 */
package com.meldetix;

import android.content.DialogInterface;

import com.meldetix.more.ui.PasswordMode;
import com.meldetix.more.ui.QDWSetPasswordUI;

class SetPasswordDismissListener implements DialogInterface.OnDismissListener {

    final QDWMainUI ui;

    SetPasswordDismissListener(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        QDWSetPasswordUI.launch(ui, PasswordMode.SET);
    }

}
