/*
 * Applies the registration verify-code response to the register screen.
 */
package com.meldetix.register.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.support.TokenStore;

import org.json.JSONObject;

class RegisterResultRunnable implements Runnable {
    private final int resultCode;
    final RegisterResponseHandler handler;
    private final JSONObject response;

    RegisterResultRunnable(RegisterResponseHandler handler, int resultCode, JSONObject response) {
        this.handler = handler;
        this.resultCode = resultCode;
        this.response = response;
    }

    @Override
    public void run() {
        // Success needs result code 0, a non-null body and result 1. The returned code is then
        // stored for the later local check in onSubmitVerifyCode. The first label gets one color
        // and the other two another, the pager moves to page 1 without animation, and the
        // countdown starts.
        if (resultCode == 0 && response != null) {
            if (response.optInt("result") == 1) {
                TokenStore.getInstance().setToken(response.optString("code"));
                QDWRegisterUI registerUI = handler.registerUI;
                registerUI.firstWayView.setTextColor(Color.parseColor("#333333"));
                registerUI.secondWayView.setTextColor(Color.parseColor("#cdcdcd"));
                registerUI.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));
                handler.registerUI.contentViewPager.setCurrentItem(1, false);
                handler.registerUI.submitVerifyCodeView.startCountdown();
                return;
            }
        }
        QDWRegisterUI registerUI = handler.registerUI;
        // Any other case shows the server msg, or register_failed when the body is null or msg is
        // empty.
        String str = (response != null && !TextUtils.isEmpty(response.optString("msg"))) ? response.optString("msg") : handler.registerUI.getString(R.string.register_failed);
        registerUI.showMessage(str);

    }
}
