/*
 * Reply handler for SendLogTask. It only writes the status code and JSON to the debug log, and it
 * always returns false.
 */
package com.meldetix.support;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class SendLogResponseListener implements ResponseListener {
    final AppUtil owner;

    SendLogResponseListener(AppUtil appUtil) {
        owner = appUtil;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject json) {
        Logger.log(LogLevel.D, "zj", "send_log---->" + statusCode + "   json : " + json);
        return false;
    }
}
