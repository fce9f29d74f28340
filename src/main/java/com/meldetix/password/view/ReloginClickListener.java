/*
 * Relogin button of the confirmation dialog: dismisses it and, when built with clear true, sets
 * the stored pattern to an empty string. It then logs out through QDWMasterMGR and starts
 * QDWMainUI. The cleared pattern makes the next showWithListener open set mode.
 */
package com.meldetix.password.view;

import android.content.DialogInterface;

import com.meldetix.QDWMainUI;
import com.meldetix.manager.QDWMasterMGR;

class ReloginClickListener implements DialogInterface.OnClickListener {
    final QDWPasswordFinalView passwordView;
    private final boolean clearPassword;

    ReloginClickListener(QDWPasswordFinalView view, boolean clear) {
        passwordView = view;
        clearPassword = clear;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (clearPassword) {
            QDWMasterMGR.getInstance().updateShouShiPwd("");
        }
        QDWMasterMGR.getInstance().logout();
        QDWMainUI.start(passwordView.getContext(), 2, false);
    }
}
