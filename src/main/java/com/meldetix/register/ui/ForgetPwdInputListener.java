package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdInputListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdInputListener(QDWForgetPwdUI activity_obj) {
        this.ui = activity_obj;
    }

    @Override
    public void onResendRequested() {
    }

    @Override
    public void onSubmit(String email) {
        ui.submitEmail(email);
    }

}
