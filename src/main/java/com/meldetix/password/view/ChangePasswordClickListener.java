/*
 * Other-option handler: opens the relogin dialog with forgot false, so confirming logs in again
 * without clearing the stored pattern.
 */
package com.meldetix.password.view;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
    final QDWPasswordFinalView passwordView;

    ChangePasswordClickListener(QDWPasswordFinalView view) {
        passwordView = view;
    }

    @Override
    public void onClick(View v) {
        passwordView.showReloginDialog(false);
    }
}
