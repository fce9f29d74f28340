package com.meldetix.more.ui;

import com.meldetix.bind.BindPhoneFirstView;

class BindPhoneSubmitListener implements com.meldetix.bind.BindPhoneListener {
	final QDWBindPhoneUI bindPhoneUI;
	BindPhoneSubmitListener(QDWBindPhoneUI qDWBindPhoneUI) {
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public void submitPhone(Object view, String phone) {
		showMessage((BindPhoneFirstView)view, phone);
	}
	
	public void onSuccess(BindPhoneFirstView view) {
		
	}
	
	public void showMessage(BindPhoneFirstView view, String phone) {
		bindPhoneUI.bindPhone(phone);
	}

	@Override
	public void requestVerifyCode(Object view) {
		onSuccess((BindPhoneFirstView)view);
	}
	
}
