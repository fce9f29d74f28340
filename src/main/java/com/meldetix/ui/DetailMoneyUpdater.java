/*
 * Applies one detail response on the UI thread. A response matching the first request's tag
 * replaces the screen's product model. One matching the second request parses wealth data, stores
 * it on the screen and in QDWWealthMGR, then refreshes the product view.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.ProjectInfo;
import com.meldetix.model.QDWWeathMM;

import org.json.JSONObject;

class DetailMoneyUpdater implements Runnable{
    
    final DetailMoneyCallback callback;
    private final Response response;
    private final BaseRequest request;
    private final BaseRequest secondRequest;
    private final JSONObject json;
    
    DetailMoneyUpdater(DetailMoneyCallback callback,Response response,BaseRequest request,JSONObject json,BaseRequest secondRequest){
        this.callback = callback;
        this.response = response;
        this.request = request;
        this.json = json;
        this.secondRequest = secondRequest;
    }
    
    @Override
    public void run() {
        // Tags are compared with equals, and a response matching neither request leaves the screen
        // unchanged.
        if(response.tag.equals(request.tag)){
            callback.ui.product = ProjectInfo.jsonToModel(json, callback.ui.inverstType);
        }else if(response.tag.equals(secondRequest.tag)){
            // Only this branch calls onDataError, and it does so before the wealth update.
            callback.ui.onDataError();
            callback.ui.wealthMM = QDWWeathMM.jsonToModel(json);
            QDWWealthMGR.getInstance().updateWealth(callback.ui.wealthMM);
            callback.ui.refreshProductInfo();
        }
    }

}
