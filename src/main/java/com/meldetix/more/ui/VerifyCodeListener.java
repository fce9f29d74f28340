/*
 * Phone listener for the code entry step. submitPhone checks the typed code with TokenStore; a
 * match calls sendPhoneCode, and a mismatch shows verfy_code_error. requestVerifyCode calls
 * bindPhone again with the phone already stored on the screen.
 */
package com.meldetix.more.ui;

import com.meldetix.R;
import com.meldetix.bind.BindPhoneSecondView;
import com.meldetix.support.TokenStore;

class VerifyCodeListener implements com.meldetix.bind.BindPhoneListener {
	
	final QDWBindPhoneUI bindPhoneUI;
	VerifyCodeListener(QDWBindPhoneUI qDWBindPhoneUI) {
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public void submitPhone(Object view, String code) {
		onVerifyResult((BindPhoneSecondView)view, code);
	}

	@Override
	public void requestVerifyCode(Object view) {
		onSuccess((BindPhoneSecondView)view);

	}
	
	public void onSuccess(BindPhoneSecondView view) {
		bindPhoneUI.bindPhone(bindPhoneUI.phone);
	}
	
	public void onVerifyResult(BindPhoneSecondView view, String code) {
		// The countdown stops and the token expiry is cancelled only after a match, so a wrong
		// code leaves both running for another attempt.
		if (TokenStore.getInstance().verifyToken(code)) {
			bindPhoneUI.sendPhoneCode();
			view.stopCountdown();
			TokenStore.getInstance().cancelExpiry();
		} else {
			bindPhoneUI.showMessage(bindPhoneUI.getString(R.string.verfy_code_error));
		}
	}
}
