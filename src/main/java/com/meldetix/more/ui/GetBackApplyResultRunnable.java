/*
 * Acts on an apply reply: success closes ratePopup and opens QDWApplyZQSucessUI, and anything else
 * shows a message.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class GetBackApplyResultRunnable implements Runnable {

	private final JSONObject json;
	final GetBackApplyResponseListener parent;
	private final int resultCode;

	GetBackApplyResultRunnable(
			GetBackApplyResponseListener listener,
			int resultCode, JSONObject json) {
		this.parent = listener;
		this.resultCode = resultCode;
		this.json = json;
	}

	@Override
	public void run() {
		// Success needs all three: result code 0, a JSON body, and a result field equal to 1; for
		// example, code 0 with {"result":0} falls through to the error path.
		if ((this.resultCode == 0) && (this.json != null)
				&& (this.json.optInt("result") == 1)) {
			this.parent.owner.ratePopup.dismiss();
			QDWApplyZQSucessUI.launch(this.parent.owner);
			return;
		}
		QDWZhaiQuanGetBackUI getBackUI = this.parent.owner;
		String message;
		// optString gives an empty string for a missing msg, so both a null JSON and an absent msg
		// use the apply_get_back_failed text.
		if ((this.json == null)
				|| (TextUtils.isEmpty(this.json.optString("msg")))) {
			message = this.parent.owner
					.getString(R.string.apply_get_back_failed);
		} else {
			message = this.json.optString("msg");
		}
		getBackUI.showMessage(message);
	}
}
