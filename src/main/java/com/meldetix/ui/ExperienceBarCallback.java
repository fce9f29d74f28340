/*
 * Answers network replies for MeldeTixInverstUI: each reply, whatever its type, first calls the
 * screen's onDataError, then passes the screen, type and JSON to AppUtil.showExperienceBar, and
 * returns true.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.support.AppUtil;

import org.json.JSONObject;

class ExperienceBarCallback implements ResponseListener {
    
    final MeldeTixInverstUI ui;
    
    ExperienceBarCallback(MeldeTixInverstUI ui){
        this.ui = ui;
    }
    
    @Override
    public boolean onResponse(int responseType, Response response, JSONObject json) {
        
        ui.onDataError();
        
        AppUtil.getInstance().showExperienceBar(ui, responseType, json);
        
        return true;
    }
}
