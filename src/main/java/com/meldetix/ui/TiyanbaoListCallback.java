/*
 * Logs each response of the tiyanbao list request and forwards every one, including failures and
 * null JSON, to TiyanbaoListUpdater on the UI thread, which decides what to apply.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class TiyanbaoListCallback implements ResponseListener{
    
    final MeldeTixInverstUI ui;
    private final BaseRequest request;
    
    TiyanbaoListCallback(MeldeTixInverstUI ui,BaseRequest request){
        this.ui = ui;
        this.request = request;
    }
    
    @Override
    public boolean onResponse(int responseType, Response response, JSONObject json) {
        Logger.log(LogLevel.D,"zj","10003------->: "+responseType+"   json : "+json);
        ui.runOnUi(new TiyanbaoListUpdater(this,responseType,response,request,json));
        // Returns true regardless of the outcome.
        return true;
    }
}
