/*
 * Server step of registration. getUrl sends the username, the password MD5 as both password and
 * confirmpassword, ui.phoneNumber and a token by HTTP GET, and returns the response text.
 */
package com.meldetix.register.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class RegisterRequestTask extends BaseRequest {
    final QDWRegisterUI ui;
    private final String password;
    private final String username;

    RegisterRequestTask(QDWRegisterUI ui,
                        int tag,
                        String username,
                        String password) {
        super(tag);
        this.ui = ui;
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            ClientInfoJson info = new ClientInfoJson();
            info.put("username", username);
            info.put("password", Md5Util.md5(password));
            info.put("confirmpassword", Md5Util.md5(password));
            // ui.phoneNumber is read when the request runs, so an earlier step must have filled
            // it.
            info.put("mobile", ui.phoneNumber);
            // The token is the MD5 of the username, phone number, password MD5 and the fixed salt
            // joined in that order. Changing the order, or using the raw password, changes the
            // token.
            StringBuilder tokenStr = new StringBuilder();
            tokenStr.append(username);
            tokenStr.append(ui.phoneNumber);
            tokenStr.append(Md5Util.md5(password));
            tokenStr.append("YOUR_TOKEN_SALT");
            String token = Md5Util.md5(tokenStr.toString());
            info.put("token", token);
            StringBuilder builder = new StringBuilder();
            builder.append("http://api.example/App/Index?optype=20002&router=");
            builder.append(info.toUrlEncoded());
            url = HttpUtils.httpGet(builder.toString());
        } catch (Exception e) {

        }
        // Any exception while building or sending leaves null as the result.
        return url;
    }
}
