/*
 * Runs on the UI thread. It stores the reply's investamount on the success screen and, when that
 * value is non-empty, shows it in the prompt string formatted by moneyFormat.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class UpdateAmountRunnable implements Runnable {
	private final JSONObject responseObject;
	final InverstSucesCallback callback;

	UpdateAmountRunnable(InverstSucesCallback queryCallback, JSONObject jsonObject) {
		callback = queryCallback;
		responseObject = jsonObject;
	}

	@Override
	public void run() {
		// A reply without investamount leaves the amount as it is.
		callback.ui.investAmount = responseObject.optString("investamount");
		if (TextUtils.isEmpty(callback.ui.investAmount)) {
			return;
		}

		// Double.valueOf parses the string, so a value such as "500" is formatted while a
		// non-numeric one throws NumberFormatException.
		callback.ui.currentMoneyView.setText(callback.ui.getString(R.string.inverst_sucess_prompt_time,
				callback.ui.moneyFormat.format(Double.valueOf(callback.ui.investAmount))));
	}
}
