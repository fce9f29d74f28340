package com.meldetix.normal.view;

import org.json.JSONObject;

import com.meldetix.request.Response;
import com.meldetix.request.ResponseListener;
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
    public boolean onChainResult(int opType, Response response, JSONObject json) {
        owner.loader.dismiss();
        Logger.log(LogLevel.D, "zj", "onExcuteChainCallBack------->: " + opType + "  json : " + json);
        owner.post(new EmergencyContactResultRunnable(this,opType));
        return true;
    }
}
