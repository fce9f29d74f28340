/*
 * getUrl returns the result of HttpUtils.httpGet, not a URL. It builds a ClientInfoJson with the
 * master user ID and an MD5 token of that ID plus a constant string, then puts the URL-encoded
 * JSON into the router parameter. Any exception gives a JSON result of -1.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class BoundCardRequest extends BaseRequest {

    final MeldeTixRechargeUI rechargeUI;

    BoundCardRequest(MeldeTixRechargeUI rechargeUI, int requestCode) {
        super(requestCode);
        this.rechargeUI = rechargeUI;
    }

    @Override
    public String getUrl() {
        // Returned when anything throws, including while reading the master info.
        String str = "{\"result\":\"-1\"}";
        try {
            ClientInfoJson clientInfo = new ClientInfoJson();
            int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            clientInfo.put("id", userID);
            // "" + userID turns the ID into its decimal text before the constant is appended.
            clientInfo.put("token", Md5Util.md5("" + userID + "TOKEN_SALT_PLACEHOLDER"));
            str = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20009&router="
                    + clientInfo.toUrlEncoded());
        } catch (Exception e) {
        }
        return str;
    }

}
