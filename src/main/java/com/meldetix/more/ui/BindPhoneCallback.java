/*
 * Handles the bind phone response by calling onDataError on the screen. It then posts a
 * BindPhoneResultRunnable with the result code and JSON to the UI thread. It always returns true.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class BindPhoneCallback implements ResponseListener {
	
	final QDWBindPhoneUI bindPhoneUI;
	
	BindPhoneCallback(QDWBindPhoneUI qDWBindPhoneUI) {
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public boolean onResponse(int resultCode, Response rawResponse, final JSONObject json) {
		bindPhoneUI.onDataError();
		bindPhoneUI.runOnUi(new BindPhoneResultRunnable(this, resultCode, json));
		return true;
	}
	
}
