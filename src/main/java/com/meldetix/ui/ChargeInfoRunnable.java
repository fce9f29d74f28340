/*
 * Reads "chargeamount" and "carryamount" from the reply as strings and passes both to
 * sucessView.showCurrentMoney on the UI thread.
 */
package com.meldetix.ui;

import org.json.JSONObject;

class ChargeInfoRunnable implements Runnable {
	final ChargeInfoCallback parent;
	private final JSONObject json;

	ChargeInfoRunnable(ChargeInfoCallback parent, JSONObject json) {
		this.parent = parent;
		this.json = json;
	}

	@Override
	public void run() {
		String chargeamount = json.optString("chargeamount");
		String carryamount = json.optString("carryamount");

		parent.owner.sucessView.showCurrentMoney(chargeamount, carryamount);
	}
}
