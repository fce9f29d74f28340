/*
 * Builds a GET request for the given optype. The screen's productId is appended as the router
 * value as is, without the JSON or URL encoding the other requests use.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class OptypeRequest extends BaseRequest {
    
    final MeldeTixMyInverstUI ui;
    private final String optype;
    
    OptypeRequest(MeldeTixMyInverstUI ui,int tag,String optype){
        super(tag);
        this.ui = ui;
        this.optype = optype;
    }
    
    @Override
    public String getUrl() {
        return HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype="+optype+"&router="+ui.productId);
    }

}
