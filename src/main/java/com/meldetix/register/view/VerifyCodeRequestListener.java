/*
 * Callback through which the phone entry view requests a code for a trimmed phone number.
 */
package com.meldetix.register.view;

public interface VerifyCodeRequestListener {
    void onRequestVerifyCode(String phone);
}
