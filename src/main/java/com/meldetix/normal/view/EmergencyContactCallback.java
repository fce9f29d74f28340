/*
 * Handles the emergency-contact reply: calls the owner's listener onCancel, then queues an
 * EmergencyContactUpdater carrying the result code and JSON through owner.post, so the UI is
 * changed there.
 */
package com.meldetix.normal.view;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

/**
 * 处理网络请求返回结果
 */
class EmergencyContactCallback implements ResponseListener {

    final QDWEmerjencyContact owner;

    EmergencyContactCallback(QDWEmerjencyContact owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResponse(int resultCode, Response response, JSONObject jsonObject) {
        owner.listener.onCancel();
        owner.post(new EmergencyContactUpdater(this, resultCode, jsonObject));
        return true;
    }
}
