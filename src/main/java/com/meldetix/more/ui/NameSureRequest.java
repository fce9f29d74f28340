/*
 * Builds the GET URL that submits a real name and ID card number under optype 20004. The user id,
 * both values and an MD5 token go into a ClientInfoJson, which is URL-encoded into the router
 * parameter. Any exception while building makes getUrl return null.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class NameSureRequest extends BaseRequest {
    final QDWNameSureUI ui;

    private final String realName;
    private final String idCard;

    NameSureRequest(QDWNameSureUI ui, int id, String realName,
            String identifyCard) {
        super(id);
        this.ui = ui;
        this.realName = realName;
        this.idCard = identifyCard;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            ClientInfoJson json = new ClientInfoJson();
            json.put("id", id);
            json.put("realname", realName);
            json.put("idcard", idCard);
            // Unlike the list requests, this token covers the submitted data. It is the MD5 of the
            // id, ID number and name, joined in that order with a fixed suffix, so changing the
            // order here changes every token.
            json.put(
                    "token",
                    Md5Util.md5(id + idCard + realName
                            + "TOKEN_SALT_PLACEHOLDER"));
            url = HttpUtils.httpGet("http://www.lending.example/App/Index?optype=20004&router="
                    + json.toUrlEncoded());
        } catch (Exception e) {}
        return url;
    }

}
