/*
 * Phone listener for the first bind step. submitPhone casts the view to BindPhoneFirstView and
 * ends in QDWBindPhoneUI.bindPhone with the typed number. requestVerifyCode reaches
 * onVerifyCodeRequested, which does nothing. A view of another type makes either cast throw
 * ClassCastException.
 */
package com.meldetix.more.ui;

import com.meldetix.bind.BindPhoneFirstView;

class BindPhoneSubmitListener implements com.meldetix.bind.BindPhoneListener {
	final QDWBindPhoneUI bindPhoneUI;
	BindPhoneSubmitListener(QDWBindPhoneUI qDWBindPhoneUI) {
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public void submitPhone(Object view, String phone) {
		bindPhone((BindPhoneFirstView)view, phone);
	}
	
	public void onVerifyCodeRequested(BindPhoneFirstView view) {
		
	}
	
	public void bindPhone(BindPhoneFirstView view, String phone) {
		bindPhoneUI.bindPhone(phone);
	}

	@Override
	public void requestVerifyCode(Object view) {
		onVerifyCodeRequested((BindPhoneFirstView)view);
	}
	
}
