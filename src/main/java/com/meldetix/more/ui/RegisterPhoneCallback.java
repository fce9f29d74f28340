/*
 * Handles the response to a phone number submission. It calls onDataError on the screen and logs
 * only the result code. It then posts a RegisterPhoneResultRunnable to the UI thread, and always
 * returns true.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class RegisterPhoneCallback implements ResponseListener {
	
	final QDWBindPhoneUI bindPhoneUI;
	
	RegisterPhoneCallback(QDWBindPhoneUI qDWBindPhoneUI) {
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public boolean onResponse(int resultCode, Response rawResponse, final JSONObject json) {
		bindPhoneUI.onDataError();
		// 响应中含验证码，不写入日志
		Logger.log(LogLevel.D, "zj", "register----phone--->: "+resultCode);
		bindPhoneUI.runOnUi(new RegisterPhoneResultRunnable(this, resultCode, json));
		return true;
	}
	
}
