/*
 * Forget-pattern handler: opens the relogin dialog with forgot true, so confirming also clears the
 * stored pattern.
 */
package com.meldetix.password.view;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final QDWPasswordFinalView passwordView;

    ForgetPasswordClickListener(QDWPasswordFinalView view) {
        passwordView = view;
    }

    @Override
    public void onClick(View v) {
        passwordView.showReloginDialog(true);
    }
}
