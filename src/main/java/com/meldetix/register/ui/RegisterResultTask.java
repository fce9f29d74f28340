package com.meldetix.register.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.meldetix.QDWMainUI;
import com.meldetix.R;
import com.meldetix.listener.EventListenerHub;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.support.StatisticsAgent;

import org.json.JSONObject;

/**
 * Decides how the registration screen reacts to one reply, separating the server step (tag equal
 * to request.tag) from the local RegisterUserTask step.
 */
class RegisterResultTask implements Runnable {
    final RegisterCallback     callback;
    private final Response     call;
    private final JSONObject   json;
    private final int          resultCode;
    private final BaseRequest request;

    RegisterResultTask(RegisterCallback callback,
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
        // runs next.
        if (call.tag.equals(request.tag)) {
            if (resultCode == 0 && json != null
                && json.optInt("result") == 1) {
                return;
            }
        }
        else if (resultCode == 0
                 && json != null
                 && json.optInt("result") == 0) {

            // This branch is reached only for a local-step reply with resultCode 0 and result "0".
            // It records the event, notifies EventListenerHub, recolors the three way views and
            // then starts QDWMainUI with 0 and true.
            StatisticsAgent.getInstance().onEvent(callback.ui, "10001");

            //注册完成的组合事件处理点
            EventListenerHub.notifyEvent();

            // The first and third views get #cdcdcd and the second gets #999999.
            callback.ui.firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
            callback.ui.secondWayView.setTextColor(Color.parseColor("#999999"));
            callback.ui.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));
            QDWMainUI.start(callback.ui, 0, true);
            return;
        }
        // Any other outcome shows the server "msg", or register_failed when msg is missing, empty
        // or the body is null.
        String message = null;
        if (null == json || TextUtils.isEmpty(json.optString("msg"))) {
            message = callback.ui.getString(R.string.register_failed);
        } else {
            message = json.optString("msg");
        }
        callback.ui.showMessage(message);
    }
}
