/*
 * Fetches the payment key with a blocking HTTP GET whose router parameter carries the user ID and
 * a token, the MD5 of the ID followed by a fixed suffix; for example, user ID 42 hashes "42" plus
 * the suffix. getUrl returns the reply body, or a JSON string with result -1 if any step throws.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class PaymentKeyRequest extends BaseRequest {

    final MeldeTixRechargeUI rechargeUI;

    PaymentKeyRequest(MeldeTixRechargeUI rechargeUI, int code) {
        super(code);
        this.rechargeUI = rechargeUI;
    }

    @Override
    public String getUrl() {
        String str = "{\"result\":\"-1\"}";
        try {
            int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            ClientInfoJson clientInfo = new ClientInfoJson();
            clientInfo.put("id", userID);
            clientInfo.put("token", Md5Util.md5("" + userID + "TOKEN_SALT_PLACEHOLDER"));
            str = HttpUtils.httpGet("http://www.lender.example/App/PaymentKey?router="
                    + clientInfo.toUrlEncoded());
        } catch (Exception e) {
        }
        return str;
    }

}
