/*
 * Request that saves an emergency contact: despite its name, getUrl builds the query and performs
 * it with HttpUtils.httpGet, returning that call's result.
 */
package com.meldetix.normal.view;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class EmergencyContactSaveTask extends BaseRequest {

    final QDWEmerjencyContact owner;

    private final String name;
    private final String mobile;

    /**
     * The int is passed to BaseRequest unchanged.
     */
    EmergencyContactSaveTask(QDWEmerjencyContact qdwEmerjencyContact, int i, String name, String mobile) {
        super(i);
        this.owner = qdwEmerjencyContact;
        this.name = name;
        this.mobile = mobile;
    }

    @Override
    public String getUrl() {
        String result = null;
        try {
            int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
            ClientInfoJson json = new ClientInfoJson();
            json.put("id", id);
            json.put("UrgentPerson", name);
            json.put("UrgentMobile", mobile);
            // The token is the Md5Util.md5 hash of the user id followed by a fixed suffix, so for
            // id 42 the hashed string starts with "42".
            String s = id + "TOKEN_SALT_PLACEHOLDER";
            json.put("token", Md5Util.md5(s));
            // The url-encoded JSON becomes the router query value; if anything in the try throws,
            // the exception is swallowed and null is returned.
            result = HttpUtils.httpGet("http://www.lending-app.example/App/Index?optype=20027&router="
                    + json.toUrlEncoded());
        } catch (Exception e) {

        }
        return result;
    }

}
