/*
 * Receives the responses of the two product-detail requests and logs them. For a successful result
 * with a body, it hands the JSON to a DetailMoneyUpdater on the UI thread, which tells the two
 * requests apart by tag.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class DetailMoneyCallback implements ResponseListener {
    
    final MeldeTixMyInverstUI ui;
    private final BaseRequest request;
    private final BaseRequest secondRequest;
    
    DetailMoneyCallback(MeldeTixMyInverstUI ui,BaseRequest request,BaseRequest secondRequest){
        this.ui = ui;
        this.request = request;
        this.secondRequest = secondRequest;
    }
    
    @Override
    public boolean onResponse(int responseType, Response response, JSONObject json) {
        Logger.log(LogLevel.D,"zj","on detail ---money--->: "+responseType+"   json : "+json);
        // Failed or empty responses are dropped without any message, and true is returned either
        // way.
        if (responseType == 0&&json != null) {
            ui.runOnUi(new DetailMoneyUpdater(this,response,request,json,secondRequest));
            
        }
        return true;
    }
}
