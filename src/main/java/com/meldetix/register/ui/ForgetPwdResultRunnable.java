/*
 * Applies the verify-code response to the forget-password screen.
 */
package com.meldetix.register.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.support.TokenStore;

import org.json.JSONObject;

class ForgetPwdResultRunnable implements Runnable {
    private final int resultCode;
    final ForgetPwdResponseHandler handler;
    private final JSONObject response;

    ForgetPwdResultRunnable(ForgetPwdResponseHandler handler, int resultCode, JSONObject response) {
        this.handler = handler;
        this.resultCode = resultCode;
        this.response = response;
    }

    @Override
    public void run() {
        // Success needs result code 0, a non-null body and result 1. In that case the returned
        // code is stored in TokenStore, the pager moves to the second step and that step's
        // countdown starts. Any other case shows the server msg, or the register_failed text when
        // msg is missing or empty.
        if (resultCode == 0 && response != null) {
            if (response.optInt("result") == 1) {
                TokenStore.getInstance().setToken(response.optString("code"));
                handler.forgetPwdUI.viewPager.setCurrentItem(1);
                handler.forgetPwdUI.phoneSecondView.startCountdown();
                return;
            }
        }
        handler.forgetPwdUI.showMessage((response != null && !TextUtils.isEmpty(response.optString("msg"))) ? response.optString("msg") : handler.forgetPwdUI.getString(R.string.register_failed));
    }
}
