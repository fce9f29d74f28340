/*
 * Sends a new password for the account tied to ui.phoneNumber. The parameters are the number, the
 * MD5 of the new password and a token, sent by HTTP GET. getUrl returns the response text, or null
 * if any step throws.
 */
package com.meldetix.register.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class ResetPasswordTask extends BaseRequest {
    final QDWForgetPwdUI ui;
    private final String newPassword;

    ResetPasswordTask(QDWForgetPwdUI ui,
                      int tag,
                      String newPassword) {
        super(tag);
        this.ui = ui;
        this.newPassword = newPassword;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            ClientInfoJson info = new ClientInfoJson();
            info.put("mobile", ui.phoneNumber);
            // The hashed value is computed once and used both as the "newpassword" parameter and
            // inside the token.
            String newPwdmd5 = Md5Util.md5(newPassword);
            info.put("newpassword", newPwdmd5);

            // The token is the MD5 of the phone number, the new password MD5 and the fixed salt
            // joined in that order. Reordering the appends gives a different token.
            StringBuilder tokenStr = new StringBuilder();
            tokenStr.append(ui.phoneNumber);
            tokenStr.append(newPwdmd5);
            tokenStr.append("YOUR_TOKEN_SALT");
            String token = Md5Util.md5(tokenStr.toString());
            info.put("token", token);
            StringBuilder builder = new StringBuilder();
            builder.append("http://api.example/App/Index?optype=20005&router=");
            builder.append(info.toUrlEncoded());
            url = HttpUtils.httpGet(builder.toString());
        } catch (Exception e) {

        }
        return url;
    }
}
