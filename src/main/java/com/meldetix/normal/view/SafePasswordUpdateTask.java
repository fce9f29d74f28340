/*
 * Request that changes the safe password: getUrl sends the user id and the Md5Util.md5 hash of the
 * new password with HttpUtils.httpGet and returns that call's result.
 */
package com.meldetix.normal.view;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 修改安全密码任务类
 * 
 */
class SafePasswordUpdateTask extends BaseRequest {

    final QDWUpdateSafePWD owner;

    private final String password;

    SafePasswordUpdateTask(QDWUpdateSafePWD qdwUpdateSafePWD, int i, String password) {
        super(i);
        this.owner = qdwUpdateSafePWD;
        this.password = password;
    }

    @Override
    public String getUrl() {
        String result = null;
        try {
            int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            ClientInfoJson json = new ClientInfoJson();
            json.put("id", id);
            json.put("password",Md5Util.md5(password));
            // The token hashes the id, the password hash and a fixed suffix joined in that order;
            // for id 7 the hashed string begins with "7" followed by the password hash.
            String s = id + Md5Util.md5(password) + "TOKEN_SALT_PLACEHOLDER";
            json.put("token", Md5Util.md5(s));
            // Any exception in the try is swallowed and leaves result null.
            result = HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype=20025&router=" + json.toUrlEncoded());
        } catch (Exception e) {

        }
        return result;
    }

}
