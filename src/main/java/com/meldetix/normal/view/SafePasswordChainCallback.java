/*
 * Receives the safe-password update response, calls the owner's listener onCancel, and posts a
 * success or failure runnable through owner.post depending on the result code.
 */
package com.meldetix.normal.view;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

/**
 * 安全密码更新请求的回调
 * 
 */
class SafePasswordChainCallback implements ResponseListener {

    final QDWUpdateSafePWD owner;

    SafePasswordChainCallback(QDWUpdateSafePWD qdwUpdateSafePWD) {
        this.owner = qdwUpdateSafePWD;
    }

    @Override
    public boolean onResponse(int resultCode, Response response, JSONObject json) {
        Logger.log(LogLevel.D, "zj",
                "onExcuteChainCallBack------->: " + resultCode + "  json : " + json);
        owner.listener.onCancel();
        // Only 0 is success; every other code, negative ones included, goes to
        // SafePasswordFailRunnable. The method returns true in both cases.
        if (resultCode == 0) {
            owner.post(new SafePasswordSuccessRunnable(this));
        }else{
            owner.post(new SafePasswordFailRunnable(this));
        }
        return true;
    }
}
