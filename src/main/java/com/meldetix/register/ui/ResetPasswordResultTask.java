package com.meldetix.register.ui;

import com.meldetix.R;

import org.json.JSONObject;

class ResetPasswordResultTask implements Runnable {
    final ResetPasswordCallback      callback;
    private final int                optype;
    private final JSONObject         json;

    ResetPasswordResultTask(ResetPasswordCallback activity_obj,
                            int optype,
                            JSONObject json) {
        this.callback = activity_obj;
        this.optype = optype;
        this.json = json;
    }

    @Override
    public void run() {
        if (optype != 0 || json == null) {

            callback.ui.showMessage(callback.ui.getString(R.string.password_update_failed_relogin));
            return;
        }
        int result = json.optInt("result");
        if (result == 1) {
            callback.ui.showMessage(callback.ui.getString(R.string.password_update_sucess_relogin));
            callback.ui.finish();
        }
    }
}
