/*
 * Handles the verify-code response for registration. It calls onDataError on the screen, passes
 * the result code and JSON to a RegisterResultRunnable through runOnUi, and returns true.
 */
package com.meldetix.register.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class RegisterResponseHandler implements ResponseListener {
    final QDWRegisterUI registerUI;

    RegisterResponseHandler(QDWRegisterUI ui) {
        this.registerUI = ui;
    }

    @Override
    public boolean onResponse(int responseCode, Response responseId, JSONObject response) {
        // The response carries the verify code, so only the result code is logged.
        Logger.log(LogLevel.D, "dev", "90002-->: " + responseCode);
        registerUI.onDataError();
        registerUI.runOnUi(new RegisterResultRunnable(this, responseCode, response));
        return true;
    }
}
