/*
 * Callback for the two phone-binding steps and for requests to send a verification code. The
 * source argument is the step view that raised the call.
 */
package com.meldetix.bind;

public interface BindPhoneListener {
	
	public void submitPhone(Object source, String phone);
	
	public void requestVerifyCode(Object source);
	
}
