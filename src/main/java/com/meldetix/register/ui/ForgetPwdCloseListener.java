/*
 * Step listener whose submit closes the password-recovery activity through ui.finish(). A resend
 * request is ignored.
 */
package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdCloseListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdCloseListener(QDWForgetPwdUI ui) {
        this.ui = ui;
    }

    @Override
    public void onSubmit(String value) {
        ui.finish();
    }

    @Override
    public void onResendRequested() {
    }

}
