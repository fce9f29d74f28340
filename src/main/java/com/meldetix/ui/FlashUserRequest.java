/*
 * Builds the flash screen's login query and performs it when the network layer asks for its URL.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class FlashUserRequest extends BaseRequest {
    final MeldeTixFlashUI ui;

    FlashUserRequest(MeldeTixFlashUI ui, int requestCode) {
        super(requestCode);
        this.ui = ui;
    }

    @Override
    public String getUrl() {
        // getUrl returns the HTTP GET response text, not a URL; any exception leaves it null.
        String jsonStr = null;
        try {
            ClientInfoJson clientInfoJson = new ClientInfoJson();
            // The stored user name and password go into a ClientInfoJson, which is URL-encoded
            // into the router parameter.
            clientInfoJson.put("username",
                    QDWMasterMGR.getInstance().getMasterInfo().getUserName());
            clientInfoJson.put("password",
                    QDWMasterMGR.getInstance().getMasterInfo().getPassword());
            jsonStr = HttpUtils.httpGet("http://www.lendingapp.example/App/Index?optype=20001&router="
                    + clientInfoJson.toUrlEncoded());
        } catch (Exception e) {
        }
        return jsonStr;
    }
}
