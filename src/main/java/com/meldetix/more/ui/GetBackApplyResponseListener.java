/*
 * Handles the reply to the apply request: it logs the code and the JSON, calls the owner's
 * onDataError, then posts a GetBackApplyResultRunnable via runOnUi to act on the outcome;
 * onResponse always returns false.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class GetBackApplyResponseListener implements ResponseListener {

	final QDWZhaiQuanGetBackUI owner;

	GetBackApplyResponseListener(QDWZhaiQuanGetBackUI ui) {
		this.owner = ui;
	}

	@Override
	public boolean onResponse(int resultCode, Response response,
			JSONObject json) {
		Logger.log(LogLevel.D, "zj", new StringBuilder(
				"get_back_moeny_back is ").append(resultCode)
				.append("   json : ").append(json).toString());
		this.owner.onDataError();
		this.owner.runOnUi(new GetBackApplyResultRunnable(this, resultCode,
				json));
		return false;
	}
}
