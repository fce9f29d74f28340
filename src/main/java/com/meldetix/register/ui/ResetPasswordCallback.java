/*
 * Takes the reply to a password reset, calls ui.onDataError(), posts a ResetPasswordResultTask,
 * and returns true for every reply.
 */
package com.meldetix.register.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ResetPasswordCallback implements ResponseListener {
    final QDWForgetPwdUI ui;

    ResetPasswordCallback(QDWForgetPwdUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onResponse(int resultCode, Response call, JSONObject json) {
        ui.onDataError();
        ui.runOnUi(new ResetPasswordResultTask(this, resultCode, json));
        return true;
    }

}
