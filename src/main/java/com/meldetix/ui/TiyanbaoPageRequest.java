/*
 * Same shape as the other page requests of MeldeTixInverstUI: getUrl appends routerId to an optype
 * 10014 query and returns what HttpUtils.httpGet yields for it, not the address.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class TiyanbaoPageRequest extends BaseRequest {
    
    final MeldeTixInverstUI ui;
    private final int routerId;
    
    TiyanbaoPageRequest(MeldeTixInverstUI ui,int tag, int routerId){
        super(tag);
        this.ui = ui;
        this.routerId = routerId;
    }
    
    @Override
    public String getUrl() {
        return HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype=10014&router="+routerId);
    }

}
