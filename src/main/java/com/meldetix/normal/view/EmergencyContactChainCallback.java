/*
 * Handles the emergency-contact save response: it calls the owner's listener onCancel, logs the
 * code and JSON, and posts an EmergencyContactResultRunnable through owner.post for the toast and
 * finish.
 */
package com.meldetix.normal.view;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

/**
 * 紧急联系人结束回调的
 * 
 */
class EmergencyContactChainCallback implements ResponseListener {
    
    final QDWEmerjencyContact owner;

    EmergencyContactChainCallback(QDWEmerjencyContact qdwEmerjencyContact) {
        this.owner = qdwEmerjencyContact;
    }

    @Override
    public boolean onResponse(int resultCode, Response response, JSONObject json) {
        owner.listener.onCancel();
        Logger.log(LogLevel.D, "zj", "onExcuteChainCallBack------->: " + resultCode + "  json : " + json);
        owner.post(new EmergencyContactResultRunnable(this,resultCode));
        // Always returns true, whatever the result code.
        return true;
    }
}
