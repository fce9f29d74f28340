/*
 * Local step of the login chain. parseResult turns the server JSON into a QDWMasterMM. getUrl must
 * run after it: it stores the password MD5 on that model, logs in through QDWMasterMGR, and
 * returns a JSON string with result "0" or "-1".
 */
package com.meldetix.register.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.net.BaseTask;
import com.meldetix.support.Md5Util;

import org.json.JSONObject;

class LoginPasswordTask extends BaseTask {
    private final String password;

    LoginPasswordTask(QDWLoginUI ui, int tag, String password) {
        super(tag);
        this.password = password;
    }

    @Override
    public void parseResult(JSONObject json) {
        QDWMasterMM model = QDWMasterMM.jsonToModel(json);
        result = model;

    }

    @Override
    public String getUrl() {
        // When parseResult has stored no model, getUrl returns null and no local login is
        // attempted.
        if (result == null) {
            return null;
        }
        QDWMasterMM master = (QDWMasterMM)result;
        String enPwd = Md5Util.md5(password);
        master.setPassword(enPwd);
        return (QDWMasterMGR.getInstance().login(master))? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
    }

}
