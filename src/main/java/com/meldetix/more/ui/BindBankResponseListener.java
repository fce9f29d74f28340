/*
 * Receives the bind-card reply for one card and logs the result code, the JSON and the bank name.
 * It then calls the owner's onDataError and posts a SelectBankResultRunnable through runOnUi,
 * which acts on the result.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.model.BankCard;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class BindBankResponseListener implements ResponseListener {

	private final BankCard bankCard;
	final QDWSelectBankUI owner;

	BindBankResponseListener(QDWSelectBankUI ui,
			BankCard bankCard) {
		this.owner = ui;
		this.bankCard = bankCard;
	}

	@Override
	public boolean onResponse(int resultCode, Response response,
			JSONObject json) {
		Logger.log(
				LogLevel.D,
				"zj",
				new StringBuilder("bindBank------>").append(resultCode)
						.append("   json : ").append(json)
						.append("   name ").append(this.bankCard.getBankName())
						.toString());
		this.owner.onDataError();
		this.owner.runOnUi(new SelectBankResultRunnable(this, resultCode,
				json));
		// Returns true for every result code.
		return true;
	}
}
