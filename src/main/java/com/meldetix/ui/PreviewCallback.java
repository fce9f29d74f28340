/*
 * Receives the invest preview response and calls onDataError on the screen in every case. Only for
 * a zero response type with a JSON body does it post a PreviewUpdater to the UI thread; otherwise
 * nothing is shown.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class PreviewCallback implements ResponseListener{
    
    final MeldeTixMyInverstUI ui;
    private final String money;
    
    PreviewCallback(MeldeTixMyInverstUI ui,String money){
        this.ui = ui;
        this.money = money;
    }
    
    @Override
    public boolean onResponse(int responseType, Response response, JSONObject json) {
        Logger.log(LogLevel.D,"zj","onExcuteChainCallBack----->: "+responseType+"  json : "+json);
        ui.onDataError();
        if(responseType ==0&& json!=null){
            ui.runOnUi(new PreviewUpdater(this,json,money));
        }
        // Returns false in every case.
        return false;
    }
}
