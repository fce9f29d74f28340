/*
 * Handles the replies to a withdrawal. The first step checks the safe password, and later steps
 * may apply for the withdrawal. Replies with this callback's request tag are password checks, and
 * all others are treated as the application result.
 */
package com.meldetix.ui;

import com.meldetix.R;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class SafePwdCheckCallback implements ResponseListener {
	final MeldeTixTiXianUI owner;
	private final String money;
	private final BaseRequest request;

	SafePwdCheckCallback(MeldeTixTiXianUI owner, String money, BaseRequest request) {
		this.owner = owner;
		this.money = money;
		this.request = request;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		// The log line includes the amount.
		Logger.log(LogLevel.D, "zj", "checkSafePwd------>" + type + "   json : " + json + " money " + money);

		if (type == 0 && json != null) {
			if (response.tag.equals(request.tag)) {
				// A wrong password shows an error, then falls through to onDataError and returns
				// false.
				if (json.optInt("result") != 1) {
					owner.showMessage(owner.getString(R.string.safe_password_error));
				} else {
					// A correct password returns true without calling onDataError.
					return true;
				}
			} else {
				// A successful application calls onDataError, shows the success page through
				// SafePwdPassedRunnable and returns true.
				if (json.optInt("result") == 1) {
					owner.onDataError();
					owner.runOnUi(new SafePwdPassedRunnable(this, money));
					owner.showWithdrawSucess();
					return true;
				}
				// A refused application posts ApplyFailedRunnable, then falls through.
				owner.runOnUi(new ApplyFailedRunnable(this, json));
			}
		}

		// This is reached on failure, and on any reply that is not type 0 or has null JSON.
		owner.onDataError();

		return false;
	}
}
