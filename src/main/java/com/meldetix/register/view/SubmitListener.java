package com.meldetix.register.view;

/**
 * Called with a trimmed, non-blank verification code.
 */
public interface SubmitListener {
    void onSubmitVerifyCode(String code);
}
