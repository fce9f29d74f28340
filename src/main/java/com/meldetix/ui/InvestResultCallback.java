/*
 * Receives the invest result, logs it and calls onDataError on the screen before any check. It
 * then passes the raw type and JSON, failures included, to InvestResultUpdater on the UI thread.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class InvestResultCallback implements ResponseListener{
    
    final MeldeTixMyInverstUI ui;
    private final String money;
    
    InvestResultCallback(MeldeTixMyInverstUI ui,String money){
        this.ui = ui;
        this.money = money;
    }
    
    @Override
    public boolean onResponse(int responseType, Response response, JSONObject json) {
        Logger.log(LogLevel.D,"zj","on inverst ---money--->: "+responseType+"   json : "+json);
        ui.onDataError();
        ui.runOnUi(new InvestResultUpdater(this,responseType,json,money));
        // Returns true in every case.
        return true;
    }
}
