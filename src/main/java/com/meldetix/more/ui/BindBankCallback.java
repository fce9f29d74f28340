/*
 * Handles the bind bank card response. It logs the result code, the JSON and the card's bank name,
 * then calls onDataError on the screen. It then posts a BindBankResultRunnable with the code and
 * JSON to the UI thread, which chooses between success and an error message. It always returns
 * true.
 */
package com.meldetix.more.ui;

import com.meldetix.model.BankCard;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class BindBankCallback implements ResponseListener {
	
	final QDWBindBankUI bindBankUI;
	private final BankCard bankInfo;
	BindBankCallback(QDWBindBankUI qDWBindBankUI, BankCard bank) {
		bindBankUI = qDWBindBankUI;
		bankInfo = bank;
	}

	@Override
	public boolean onResponse(int resultCode, Response rawResponse, final JSONObject json) {
		// bankInfo must not be null, because its bank name is read for this log line.
		Logger.log(LogLevel.D, "zj", "bindBank------>"+resultCode+"   json : "+json+"   name "+bankInfo.getBankName());
		bindBankUI.onDataError();
		bindBankUI.runOnUi(new BindBankResultRunnable(this, resultCode, json));
		return true;
	}
}
