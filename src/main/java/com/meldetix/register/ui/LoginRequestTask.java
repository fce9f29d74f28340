/*
 * Server step of login. getUrl builds query parameters from the username and the password MD5,
 * issues an HTTP GET, and returns the response text for LoginCallback to read.
 */
package com.meldetix.register.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class LoginRequestTask extends BaseRequest {
    private final String password;
    private final String username;

    LoginRequestTask(QDWLoginUI ui,
                     int tag,
                     String username,
                     String password) {
        super(tag);
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUrl() {
        String url = null;
        try {
            ClientInfoJson info = new ClientInfoJson();
            info.put("username", username);

            // Only the MD5 hex of the password goes into the parameters. LoginPasswordTask applies
            // the same hashing before the local login.
            String md5pwd = Md5Util.md5(password);
            info.put("password", md5pwd);
            StringBuilder builder = new StringBuilder();
            builder.append("http://api.example/App/Index?optype=20001&router=");
            builder.append(info.toUrlEncoded());
            // Any exception while building or sending leaves url null, so the caller gets null
            // instead of a body.
            url = HttpUtils.httpGet(builder.toString());
        } catch (Exception e) {

        }
        return url;
    }
}
