/*
 * Applies the verification result on the UI thread. On acceptance it records the name and ID
 * number in QDWMasterMGR and closes the screen; otherwise it shows a message.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;

import org.json.JSONObject;

class NameSureResultTask implements Runnable {

    final NameSureCallback parent;
    private final JSONObject json;
    private final int id;
    private final String realName;
    private final String idCard;

    NameSureResultTask(NameSureCallback callback, int id, JSONObject json,
            String realName, String idCard) {
        parent = callback;
        this.id = id;
        this.json = json;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public void run() {
        // Acceptance needs all three conditions: a zero response code, a body, and result equal to
        // 1. A missing result field reads as 0 through optInt, so it counts as a rejection.
        if (id == 0 && json != null && json.optInt("result") == 1) {
            QDWMasterMGR.getInstance().updateRealName(realName);
            QDWMasterMGR.getInstance().updateIdentify(idCard);
            parent.ui.finish();
        } else {
            // Shows the server's msg when the body has a non-empty one, and otherwise the
            // check_error string. A failed request with no body always gets check_error.
            parent.ui
                    .showMessage(json != null
                            && !TextUtils.isEmpty(json.optString("msg")) ? json
                            .optString("msg") : parent.ui
                            .getString(R.string.check_error));
        }
    }

}
