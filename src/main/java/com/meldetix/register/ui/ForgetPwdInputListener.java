/*
 * Step listener that forwards the submitted email to ui.submitEmail. Resend requests do nothing at
 * this step.
 */
package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdInputListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdInputListener(QDWForgetPwdUI ui) {
        this.ui = ui;
    }

    @Override
    public void onResendRequested() {
    }

    @Override
    public void onSubmit(String email) {
        ui.submitEmail(email);
    }

}
