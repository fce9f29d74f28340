/*
 * Receives replies for both steps of the login chain. It logs the code and body, calls
 * ui.onDataError(), posts a LoginResultTask, and returns whether the chain goes on.
 */
package com.meldetix.register.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class LoginCallback implements ResponseListener {
    final QDWLoginUI ui;
    private final BaseRequest request;

    LoginCallback(QDWLoginUI ui, BaseRequest request) {
        this.ui = ui;
        this.request = request;
    }

    @Override
    public boolean onResponse(int resultCode, Response call, JSONObject json) {
        Logger.log(LogLevel.D, "debug", "20001-->: " + resultCode + " json--- >: " + json);
        ui.onDataError();

        // Example of the return value: a reply whose tag equals request.tag with {"result":1}
        // returns true, and the same tag with result 0 or a null body returns false. A reply for
        // any other tag always returns true.
        ui.runOnUi(new LoginResultTask(this, call, request, resultCode, json));

        // A failed server step stops the chain, so the local step adds no second failure message.
        return !call.tag.equals(request.tag) || (json != null && json.optInt("result") == 1);
    }
}
