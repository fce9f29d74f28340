/*
 * A request that sends one client log entry to the server as a GET, with the entry packed into a
 * URL-encoded router parameter. getUrl performs the call itself and returns what HttpUtils.httpGet
 * gives back, not the address.
 */
package com.meldetix.support;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class SendLogTask extends BaseRequest {
    final AppUtil owner;
    private final String logType;
    private final String logDetail;

    SendLogTask(AppUtil appUtil, int requestCode, String logType, String logDetail) {
        super(requestCode);
        owner = appUtil;
        this.logType = logType;
        this.logDetail = logDetail;
    }

    @Override
    public String getUrl() {
        ClientInfoJson json = null;
        String returnString = null;

        try {
            json = new ClientInfoJson();
            int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            json.put("log_type", logType);
            // The token is the MD5 of the user id followed by a fixed suffix, so the same user
            // always sends the same token.
            String token = Md5Util.md5(userId + "YOUR_LOG_TOKEN_SALT");
            json.put("token", token);
            json.put("log_user_id", userId);
            json.put("log_mobile", QDWMasterMGR.getInstance().getMasterInfo().getPhone());
            json.put("log_detail", logDetail);
            json.put("log_time", AppUtil.getInstance().getNowString());
            String url = "http://www.lendhub.example/App/Index?optype=20019&router=" + json.toUrlEncoded();
            returnString = HttpUtils.httpGet(url);
        } catch (Exception e) {
        }

        // Any exception while building or sending the request leaves the result null.
        return returnString;
    }

}
