/*
 * Turns the server reply to an email submission in the password-recovery screen into UI changes.
 * ForgetPwdEmailCallback builds it and hands it to ui.runOnUi, and it reads the integer "result"
 * field of the reply.
 */
package com.meldetix.register.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class EmailBindResultTask implements Runnable {
    final ForgetPwdEmailCallback   callback;
    private final int              resultCode;
    private final JSONObject       json;
    private final String           email;

    EmailBindResultTask(ForgetPwdEmailCallback callback,
                        int resultCode,
                        JSONObject json,
                        String email) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.json = json;
        this.email = email;
    }

    @Override
    public void run() {
        // A non-zero resultCode or a missing body ends the task here with nothing shown, and the
        // JSON is not read.
        if (resultCode != 0 || json == null) {
            return;
        }

        // optInt gives 0 when "result" is absent or not a number, so such a reply takes the case 0
        // branch.
        int result = json.optInt("result");

        switch (result) {
            case -3:
                callback.ui.showMessage(callback.ui.getString(R.string.this_emial_already_bind));
                break;

            case 0:
                // Uses the server "msg" text when it is present, and register_failed when it is
                // empty.
                callback.ui.showMessage(TextUtils.isEmpty(json.optString("msg")) ? callback.ui.getString(R.string.register_failed) : json.optString("msg"));
                break;

            case 1:
                // On result 1 the header is retitled and the pager moves to page 1.
                callback.ui.getHeaderViews().titleView.setText(callback.ui.getString(R.string.verfy_info));
                callback.ui.viewPager.setCurrentItem(1);
                break;
        }

    }
}
