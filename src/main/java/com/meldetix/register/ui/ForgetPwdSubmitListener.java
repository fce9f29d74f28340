package com.meldetix.register.ui;

import com.meldetix.register.view.FindStepListener;

class ForgetPwdSubmitListener implements FindStepListener {
    final QDWForgetPwdUI ui;

    ForgetPwdSubmitListener(QDWForgetPwdUI activity_obj) {
        this.ui = activity_obj;
    }

    @Override
    public void onSubmit(String code) {
        ui.requestPhoneVerify(code);
    }

    @Override
    public void onResendRequested() {
    }

}
