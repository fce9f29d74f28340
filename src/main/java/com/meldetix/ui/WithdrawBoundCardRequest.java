/*
 * Request for MeldeTixTiXianUI that sends the signed-in user id and an MD5 token as URL-encoded
 * ClientInfoJson under optype 20009, and returns what HttpUtils.httpGet gives back.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class WithdrawBoundCardRequest extends BaseRequest {
    final MeldeTixTiXianUI owner;

    WithdrawBoundCardRequest(MeldeTixTiXianUI owner, int requestCode) {
        super(requestCode);

        this.owner = owner;
    }

    @Override
    public String getUrl() {
        // Kept when anything throws, so a failure yields JSON with result -1.
        String response = "{\"result\":\"-1\"}";
        try {
            ClientInfoJson json = new ClientInfoJson();

            int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();

            json.put("id", userId);

            // The token is the MD5 of the user id's text followed by a fixed suffix; for example,
            // user 42 hashes 42 and then the suffix.
            String token = Md5Util.md5(String.valueOf(userId) + "YOUR_TOKEN_SALT");

            json.put("token", token);

            response = HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=20009&router=" + json.toUrlEncoded());
        } catch (Exception e) {
        }

        return response;
    }
}
