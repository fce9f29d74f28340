/*
 * Receives the account-balance reply and posts ChargeInfoRunnable with the JSON to the UI thread.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ChargeInfoCallback implements ResponseListener {
	final MeldeTixTiXianUI owner;

	ChargeInfoCallback(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		// Failed replies and null JSON are dropped. true is returned in every case.
		if (type == 0 && json != null) {
			owner.runOnUi(new ChargeInfoRunnable(this, json));
		}

		return true;
	}
}
