/*
 * Handles the bank-binding reply for MeldeTixTiXianUI: it logs the reply, calls the screen's
 * onDataError, then posts a WithdrawBindBankResultRunnable through runOnUi so the card and views
 * are updated there.
 */
package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class WithdrawBindBankCallback implements ResponseListener {
	final MeldeTixTiXianUI owner;
	private final BankCard bankCard;

	WithdrawBindBankCallback(MeldeTixTiXianUI owner, BankCard bankCard) {
		this.owner = owner;
		this.bankCard = bankCard;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		// bankCard must not be null here, but a null json just prints as null.
		Logger.log(LogLevel.D, "zj", "bindBank------>" + type + "   json : " + json + "   name " + bankCard.getBankName());

		owner.onDataError();
		owner.runOnUi(new WithdrawBindBankResultRunnable(this, type, json, bankCard));

		return true;
	}
}
