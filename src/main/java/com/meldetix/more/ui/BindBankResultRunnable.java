/*
 * Applies the bind bank outcome on the UI thread. Success requires result code 0, JSON present and
 * result 1; it sets activity result 100002 and closes the screen. Every other case shows the
 * server's msg, or bind_bank_failed when no JSON arrived or msg is empty.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class BindBankResultRunnable implements Runnable {
	
	final BindBankCallback callback;
	private final int resultCode;
	private final JSONObject response;
	
	BindBankResultRunnable(BindBankCallback bindBankCallback, int code,
			JSONObject json) {
		callback = bindBankCallback;
		resultCode = code;
		response = json;
	}

	@Override
	public void run() {
		if (resultCode == 0 && response != null) {
			if (response.optInt("result") == 1) {
				callback.bindBankUI.setResult(100002);
				callback.bindBankUI.finish();
			} else {
				// response is non-null on this branch, so only an empty msg selects the default
				// text.
				callback.bindBankUI.showMessage(response == null || TextUtils.isEmpty(response.optString("msg"))?callback.bindBankUI.getString(R.string.bind_bank_failed):response.optString("msg"));
			}
		} else {
			callback.bindBankUI.showMessage(response==null || TextUtils.isEmpty(response.optString("msg"))?callback.bindBankUI.getString(R.string.bind_bank_failed):response.optString("msg"));
		}
	}
	
}
