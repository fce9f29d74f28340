/*
 * Calls the UI's onDataError on every reply. Only when the result code is 0 and the body is
 * non-null does it also post an UpdateAmountRunnable to the UI thread.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class InverstSucesCallback implements ResponseListener {
	final MeldeTixInverstSucesUI ui;

	InverstSucesCallback(MeldeTixInverstSucesUI ui) {
		this.ui = ui;
	}

	@Override
	public boolean onResponse(int resultCode, Response response, JSONObject json) {
		// This runs before the result check, so it happens on failed and successful replies alike.
		ui.onDataError();
		if (resultCode == 0 && json != null) {
			ui.runOnUi(new UpdateAmountRunnable(this, json));
		}
		return true;
	}
}
