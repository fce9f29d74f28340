/*
 * Receives detail replies and posts DetailDispatchRunnable with the JSON and the refresh flag.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class DetailResponseCallback implements ResponseListener {
	final MeldeTixDetailABSUI owner;
	private final boolean refresh;

	DetailResponseCallback(MeldeTixDetailABSUI owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		// owner.onDataError() runs first, on every reply, whether it succeeded or not.
		owner.onDataError();

		// Only type 0 with non-null JSON moves on to dispatch.
		if (type == 0 && json != null) {
			owner.runOnUi(new DetailDispatchRunnable(this, json, refresh));
		}

		return true;
	}
}
