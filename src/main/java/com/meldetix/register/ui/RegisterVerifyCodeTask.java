/*
 * Requests a verification code for ui.phoneNumber. It sends the number, a token equal to the MD5
 * of the number followed by the fixed salt, and type 0, by HTTP GET. It returns the response text,
 * or null if anything throws.
 */
package com.meldetix.register.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class RegisterVerifyCodeTask extends BaseRequest {
    final QDWRegisterUI ui;

    RegisterVerifyCodeTask(QDWRegisterUI ui, int tag) {
        super(tag);
        this.ui = ui;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            ClientInfoJson info = new ClientInfoJson();
            info.put("mobile", ui.phoneNumber);

            StringBuilder tokenStr = new StringBuilder();
            tokenStr.append(ui.phoneNumber);
            tokenStr.append("YOUR_TOKEN_SALT");
            String token = Md5Util.md5(tokenStr.toString());
            info.put("token", token);
            // Type 0 is what separates this request from SendVerifyCodeTask, which sends type 1
            // under the same optype.
            info.put("type", 0);
            StringBuilder builder = new StringBuilder();
            builder.append("http://api.example/App/Index?optype=90002&router=");
            builder.append(info.toUrlEncoded());
            url = HttpUtils.httpGet(builder.toString());
        } catch (Exception e) {

        }
        return url;
    }

}
