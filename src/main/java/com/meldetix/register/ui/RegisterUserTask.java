/*
 * Local step of registration. parseResult keeps the server "id", or 0 when the body is null.
 * getUrl uses that id to build a QDWMasterMM with ui.phoneNumber, the username and the password
 * MD5, logs in through QDWMasterMGR, and returns a JSON result string.
 */
package com.meldetix.register.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.net.BaseTask;
import com.meldetix.support.Md5Util;

import org.json.JSONObject;

class RegisterUserTask extends BaseTask {
    final QDWRegisterUI ui;
    private final String password;
    private final String username;

    RegisterUserTask(QDWRegisterUI ui,
                     int tag,
                     String username,
                     String password) {
        super(tag);
        this.ui = ui;
        this.username = username;
        this.password = password;
    }

    @Override
    public void parseResult(JSONObject json) {
        result = (json == null)? 0 : json.optInt("id");
    }

    @Override
    public String getUrl() {
        // Example: an id of 57 produces a model with user id 57 and a login attempt. An id of 0 or
        // below returns null and no model is built.
        if (0 >= (Integer)result) return null;

        QDWMasterMM master = new QDWMasterMM();
        master.setPhone(ui.phoneNumber);
        master.setUserName(username);
        master.setPassword(Md5Util.md5(password));
        master.setUserID((Integer)result);
        return (QDWMasterMGR.getInstance().login(master))? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
    }
}
