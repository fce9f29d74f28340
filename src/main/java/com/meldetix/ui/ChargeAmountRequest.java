/*
 * getUrl returns the result of HttpUtils.httpGet, not a URL. It sends the master user ID and an
 * MD5 token in the URL-encoded router parameter; it returns null when no request is made or one
 * fails.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class ChargeAmountRequest extends BaseRequest {

    final MeldeTixRechargeUI rechargeUI;

    ChargeAmountRequest(MeldeTixRechargeUI rechargeUI, int requestCode) {
        super(requestCode);
        this.rechargeUI = rechargeUI;
    }

    @Override
    public String getUrl() {
        String result = null;
        try {
            ClientInfoJson clientInfo = new ClientInfoJson();
            int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            // An ID of zero or less skips the request.
            if (userID <= 0) {
                return result;
            }
            clientInfo.put("id", userID);
            clientInfo.put("token", Md5Util.md5("" + userID + "TOKEN_SALT_PLACEHOLDER"));
            result = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=10012&router="
                    + clientInfo.toUrlEncoded());
        } catch (Exception e) {
        }
        // Null on failure as well, unlike the JSON default in BoundCardRequest.
        return result;
    }

}
