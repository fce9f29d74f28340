package com.meldetix.register.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ResetPasswordCallback implements ResponseListener {
    final QDWForgetPwdUI ui;

    ResetPasswordCallback(QDWForgetPwdUI activity_obj) {
        this.ui = activity_obj;
    }

    @Override
    public boolean onResponse(int optype, Response call, JSONObject json) {
        ui.onDataError();
        ui.runOnUi(new ResetPasswordResultTask(this, optype, json));
        return true;
    }

}
