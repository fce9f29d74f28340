/*
 * Handles the verify-code response for the phone flow. It calls onDataError on the screen, hands
 * the result code and JSON to a ForgetPwdResultRunnable through runOnUi, and returns true.
 */
package com.meldetix.register.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ForgetPwdResponseHandler implements ResponseListener {
    final QDWForgetPwdUI forgetPwdUI;

    ForgetPwdResponseHandler(QDWForgetPwdUI ui) {
        this.forgetPwdUI = ui;
    }

    @Override
    public boolean onResponse(int responseCode, Response responseId, JSONObject json) {
        forgetPwdUI.onDataError();
        forgetPwdUI.runOnUi(new ForgetPwdResultRunnable(this, responseCode, json));
        return true;
    }
}
