/*
 * Passes each network reply, together with the request it answers, to the UI thread as an
 * InverstResponseRunnable, and returns true to mark the reply as handled.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class InverstResponseCallback implements ResponseListener {
	private final BaseRequest request;
	final MeldeTixInverstUI ui;

	InverstResponseCallback(MeldeTixInverstUI ui, BaseRequest request) {
		this.ui = ui;
		this.request = request;
	}

	@Override
	public boolean onResponse(int resultCode, Response response, JSONObject responseObject) {
		ui.runOnUi(new InverstResponseRunnable(this, resultCode, response, request, responseObject));
		return true;
	}
}
