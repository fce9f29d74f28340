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

    LoginCallback(QDWLoginUI activity_obj, BaseRequest request) {
        this.ui = activity_obj;
        this.request = request;
    }

    @Override
    public boolean onResponse(int optype, Response call, JSONObject json) {
        Logger.log(LogLevel.D, "debug", "20001-->: " + optype + " json--- >: " + json);
        ui.onDataError();

        ui.runOnUi(new LoginResultTask(this, call, request, optype, json));

        // A failed server step stops the chain, so the local step adds no second failure message.
        return !call.tag.equals(request.tag) || (json != null && json.optInt("result") == 1);
    }
}
