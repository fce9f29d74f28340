/*
 * Applies the bind phone outcome on the UI thread. Only result code 0 with JSON present and result
 * 1 counts as success. Success stores the phone in QDWMasterMGR, refreshes phoneView and jumps
 * without animation to page 2. Every other case, including a missing JSON body, shows
 * bind_phone_failed.
 */
package com.meldetix.more.ui;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;

import org.json.JSONObject;

class BindPhoneResultRunnable implements Runnable {
	
	final BindPhoneCallback callback;
	private final int resultCode;
	private final JSONObject response;
	
	BindPhoneResultRunnable(BindPhoneCallback bindPhoneCallback, int code,
			JSONObject json) {
		callback = bindPhoneCallback;
		resultCode = code;
		response = json;
	}

	@Override
	public void run() {
		if (resultCode == 0 && response != null && response.optInt("result") == 1) {
			//绑定成功
			QDWMasterMGR.getInstance().updatePhone(callback.bindPhoneUI.phone);
			callback.bindPhoneUI.phoneView.refresh();
			callback.bindPhoneUI.viewPager.setCurrentItem(2, false);
			
		} else {
			callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.bind_phone_failed));
		}
	}
}
