package com.meldetix.ui;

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
		// investamount must parse as a number. A missing value gives "", and Double.valueOf throws
		// on that.
		callback.ui.remark = responseObject.optString("investamount");

		callback.ui.currentMoneyView.setText(callback.ui.getString(R.string.inverst_sucess_prompt_time,
				callback.ui.moneyFormat.format(Double.valueOf(callback.ui.remark))));
	}
}
