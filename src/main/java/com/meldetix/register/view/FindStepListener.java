/*
 * Callbacks through which the account-recovery step views report a resend request or a submitted
 * value.
 */
package com.meldetix.register.view;

public interface FindStepListener {
	void onResendRequested();
    void onSubmit(String value);
}
