/*
 * Request for the email branch of password recovery. getUrl builds a client-info JSON holding the
 * master user's id, the email, and an MD5 token of id, email and a fixed string. It URL-encodes
 * that JSON into a GET request and returns the response text.
 */
package com.meldetix.register.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * Sends the email given by the user to the server to seek password.
 */
class ForgetPwdUrlTask extends BaseRequest {
    /* The user's email for seek password. */
    private final String email;
    final QDWForgetPwdUI forgetPwdUI;

    ForgetPwdUrlTask(QDWForgetPwdUI forgetPwdUI, int id, String email) {
        super(id);
        this.forgetPwdUI = forgetPwdUI;
        this.email = email;
    }

    /**
     * @return The server's response, or null if the request failed.
     */
    @Override
    public String getUrl() {
        // Any exception, including one from the user lookup or the HTTP call, makes the method
        // return null.
        String result = null;
        try {
            ClientInfoJson json = new ClientInfoJson();

            int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            json.put("id", userID);
            json.put("email", email);
            json.put("token", Md5Util.md5(userID + email + "TOKEN_SALT"));

            result = HttpUtils.httpGet("http://www.finance-app.example/App/Index?optype=20003&router=" + json.toUrlEncoded());
        } catch (Exception e) {
            return result;
        }
        return result;
    }

}
