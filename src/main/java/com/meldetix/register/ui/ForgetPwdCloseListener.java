package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdCloseListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdCloseListener(QDWForgetPwdUI activity_obj) {
        this.ui = activity_obj;
    }

    @Override
    public void onSubmit(String value) {
        ui.finish();
    }

    @Override
    public void onResendRequested() {
    }

}
