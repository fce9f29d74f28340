/*
 * Builds the request URL for the emergency-contact lookup. The user id from QDWMasterMGR's master
 * info and a token from Md5Util.md5 over that id plus a fixed suffix go into a ClientInfoJson.
 * That object is URL-encoded into the router parameter, and the result of HttpUtils.httpGet is
 * returned as the URL.
 */
package com.meldetix.normal.view;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 获取紧急联系人信息请求
 */
class EmergencyContactLoader extends BaseRequest {

    final QDWEmerjencyContact contact;

    EmergencyContactLoader(QDWEmerjencyContact contact, int requestCode) {
        super(requestCode);
        this.contact = contact;
    }

    @Override
    public String getUrl() {
        try {

            int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();

            ClientInfoJson json = new ClientInfoJson();
            json.put("id",userId);
            json.put("token",Md5Util.md5(userId + "<token-salt>"));

            return HttpUtils.httpGet("http://www.api.example/App/Index?optype=20030&router=" + json.toUrlEncoded());
        } catch (Exception e) {
        }
        // Any exception while reading the user or building the URL ends up here and yields null.
        return null;
    }
}
