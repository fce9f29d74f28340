/*
 * Applies a bind-bank reply to QDWSelectBankUI. Result 1 with resultCode 0 sets result 100002 and
 * closes the screen; anything else shows the reply's msg, or a default failure text when msg is
 * missing or empty.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class SelectBankResultRunnable implements Runnable {

	private final int resultCode;
	private final JSONObject json;
	final BindBankResponseListener parent;

	SelectBankResultRunnable(BindBankResponseListener listener,
			int resultCode, JSONObject json) {
		this.parent = listener;
		this.resultCode = resultCode;
		this.json = json;
	}

	@Override
	public void run() {
		if ((this.resultCode == 0) && (this.json != null)
				&& (this.json.optInt("result") == 1)) {
			this.parent.owner.setResult(100002);
			this.parent.owner.finish();
			return;
		}
		QDWSelectBankUI selectBankUI = this.parent.owner;
		String message;
		if (json != null
				&& !TextUtils.isEmpty(json.optString("msg"))) {
			message = json.optString("msg");
		} else {
			message = this.parent.owner
					.getString(R.string.bind_bank_failed);
		}
		selectBankUI.showMessage(message);
	}
}
