/*
 * Passes the phone step's submit to submitPhoneNumber on the forget-password screen; a resend
 * request is ignored.
 */
package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdPhoneListener implements FindStepListener {
    final QDWForgetPwdUI forgetPwdUI;

    ForgetPwdPhoneListener(QDWForgetPwdUI forgetPwdUI) {
        this.forgetPwdUI = forgetPwdUI;
    }

    @Override
    public void onSubmit(String phoneNumber) {
        forgetPwdUI.submitPhoneNumber(phoneNumber);
    }

    @Override
    public void onResendRequested() {
    }
}
