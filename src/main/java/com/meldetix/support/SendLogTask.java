package com.meldetix.support;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class SendLogTask extends BaseRequest {
    final AppUtil owner;
    private final String log_type;
    private final String log_detail;

    SendLogTask(AppUtil appUtil, int requestCode, String _log_type, String _log_detail) {
        super(requestCode);
        owner = appUtil;
        log_type = _log_type;
        log_detail = _log_detail;
    }

    @Override
    public String getUrl() {
        ClientInfoJson json1 = null;
        String returnString = null;

        try {
            json1 = new ClientInfoJson();
            int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            json1.put("log_type", log_type);
            String token = Md5Util.md5(userId + "YOUR_LOG_TOKEN_SALT");
            json1.put("token", token);
            json1.put("log_user_id", userId);
            json1.put("log_mobile", QDWMasterMGR.getInstance().getMasterInfo().getPhone());
            json1.put("log_detail", log_detail);
            json1.put("log_time", AppUtil.getInstance().getNowString());
            String url = "http://www.lendhub.example/App/Index?optype=20019&router=" + json1.toUrlEncoded();
            returnString = HttpUtils.httpGet(url);
        } catch (Exception e) {
        }

        return returnString;
    }

}
