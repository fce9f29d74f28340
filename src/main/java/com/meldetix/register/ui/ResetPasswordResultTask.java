package com.meldetix.register.ui;

import com.meldetix.R;

import org.json.JSONObject;

/**
 * Shows the outcome of a password reset on the recovery screen.
 */
class ResetPasswordResultTask implements Runnable {
    final ResetPasswordCallback      callback;
    private final int                resultCode;
    private final JSONObject         json;

    ResetPasswordResultTask(ResetPasswordCallback callback,
                            int resultCode,
                            JSONObject json) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.json = json;
    }

    @Override
    public void run() {
        // A transport failure or a missing body always shows the failure message.
        if (resultCode != 0 || json == null) {

            callback.ui.showMessage(callback.ui.getString(R.string.password_update_failed_relogin));
            return;
        }
        int result = json.optInt("result");
        // Result 1 shows the success message and then closes the activity. Any other result value,
        // including a missing one read as 0, shows nothing.
        if (result == 1) {
            callback.ui.showMessage(callback.ui.getString(R.string.password_update_sucess_relogin));
            callback.ui.finish();
        }
    }
}
