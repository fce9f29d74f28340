/*
 * Fetches user data for the invest-success screen by performing an HTTP GET inside getUrl and
 * returning the response text.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class InvestSuccessUserRequest extends BaseRequest {
    final MeldeTixInverstSucesUI ui;

    InvestSuccessUserRequest(MeldeTixInverstSucesUI ui, int requestCode) {
        super(requestCode);
        this.ui = ui;
    }

    @Override
    public String getUrl() {
        String json = null;
        try {
            ClientInfoJson mClientInfoJson = new ClientInfoJson();
            int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            // With no logged-in user (id 0 or below), no request is made and null is returned;
            // exceptions also yield null.
            if (userId > 0) {
                mClientInfoJson.put("id", userId);
                // The token is the MD5 of the id followed by a fixed suffix, so id 42 hashes "42"
                // plus that suffix.
                String token = Md5Util.md5(userId + "YOUR_TOKEN_SALT");
                mClientInfoJson.put("token", token);
                json = HttpUtils.httpGet("http://www.lendingapp.example/App/Index?optype=10012&router="
                        + mClientInfoJson.toUrlEncoded());
            }
        } catch (Exception e) {

        }
        return json;
    }
}
