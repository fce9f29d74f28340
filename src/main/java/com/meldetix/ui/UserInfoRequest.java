/*
 * Builds the signed GET request that fetches the signed-in user's info. It sends the user id and
 * an MD5 token over that id in a URL-encoded router parameter.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class UserInfoRequest extends BaseRequest {
    
    final MeldeTixMyInverstUI ui;
    
    UserInfoRequest(MeldeTixMyInverstUI ui,int tag){
        super(tag);
        this.ui = ui;
    }
    
    @Override
    public String getUrl() {
        try {
            ClientInfoJson json = new ClientInfoJson();
            final int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            // A user id of zero or below yields null, just like an exception while building, so no
            // URL is produced.
            if (userId > 0) {
                json.put("id", userId);
                // For example, user id 12 hashes "12" followed by the salt.
                final String token = Md5Util.md5(new StringBuilder(String.valueOf(userId)).append("YOUR_TOKEN_SALT")
                        .toString());
                json.put("token", token);
                
                return HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype=10011&router="
                        + json.toUrlEncoded());
            }
        } catch (Exception e) {
        }
        return null;
    }

}
