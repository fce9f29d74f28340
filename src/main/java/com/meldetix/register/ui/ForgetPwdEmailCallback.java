/*
 * Receives the network reply for an email submission. It calls ui.onDataError() on the calling
 * thread, then gives ui.runOnUi an EmailBindResultTask that carries the code, the JSON and the
 * email.
 */
package com.meldetix.register.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ForgetPwdEmailCallback implements ResponseListener {
    final QDWForgetPwdUI ui;
    private final String email;

    ForgetPwdEmailCallback(QDWForgetPwdUI activity, String email) {
        this.ui = activity;
        this.email = email;
    }

    @Override
    public boolean onResponse(int resultCode, Response call, JSONObject json) {
        ui.onDataError();
        ui.runOnUi(new EmailBindResultTask(this, resultCode, json, email));
        // Returns true for every reply, whatever its code.
        return true;
    }
}
