package com.meldetix.register.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.support.StatisticsAgent;

import org.json.JSONObject;

/**
 * Decides how the login screen reacts to one reply, separating the server step (tag equal to
 * request.tag) from the local step.
 */
class LoginResultTask implements Runnable {
    final LoginCallback        callback;
    private final Response     call;
    private final JSONObject   json;
    private final int          resultCode;
    private final BaseRequest request;

    LoginResultTask(LoginCallback callback,
                    Response call,
                    BaseRequest request,
                    int resultCode,
                    JSONObject json) {
        this.callback = callback;
        this.call = call;
        this.request = request;
        this.resultCode = resultCode;
        this.json = json;
    }

    @Override
    public void run() {
        // A server reply with resultCode 0 and result 1 ends silently here, because the local step
        // follows. Any other server reply falls through to the message below.
        if (call.tag.equals(request.tag)) {
            if (resultCode == 0 && json != null
                && json.optInt("result") == 1) {
                return;
            }
        } else if (resultCode == 0
                   && json != null
                   && json.optInt("result") == 0) {

            // This branch is reached only for a local-step reply with resultCode 0 and result "0".
            // The event is recorded before finishLogin closes the flow.
            StatisticsAgent.getInstance().onEvent(callback.ui, "10002");

            callback.ui.finishLogin();

            return;
        }
        // Every other case ends here, such as a failed server reply, a local result of "-1", or a
        // null body. Example: a server reply of {"result":0,"msg":""} shows login_failed.
        String message = null;
        if (null == json || TextUtils.isEmpty(json.optString("msg"))) {
            message = callback.ui.getString(R.string.login_failed);
        } else {
            message = json.optString("msg");
        }
        callback.ui.showMessage(message);
    }
}
