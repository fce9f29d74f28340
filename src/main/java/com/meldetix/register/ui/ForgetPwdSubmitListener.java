/*
 * Step listener that passes the submitted code to ui.requestPhoneVerify. Resend requests are
 * ignored at this step.
 */
package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdSubmitListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdSubmitListener(QDWForgetPwdUI ui) {
        this.ui = ui;
    }

    @Override
    public void onSubmit(String code) {
        ui.requestPhoneVerify(code);
    }

    @Override
    public void onResendRequested() {
    }

}
