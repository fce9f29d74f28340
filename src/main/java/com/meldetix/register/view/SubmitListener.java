package com.meldetix.register.view;

/**
 * Called with a trimmed, non-blank verification code.
 */
public interface SubmitListener {
    void onSubmitVerifyCode(String code);

    /** The countdown is over and the user asks for a new code. */
    void onResendVerifyCode();
}
