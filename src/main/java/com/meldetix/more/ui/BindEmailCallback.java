/*
 * Handles the bind email response by calling onDataError on the screen. It then posts a
 * BindEmailResultRunnable to the UI thread with the code, the JSON and the submitted email, so the
 * runnable can store that address on success. It always returns true.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class BindEmailCallback implements ResponseListener {
	
	final QDWBindEmailUI bindEmailUI;
	private final String email;
	
	BindEmailCallback(QDWBindEmailUI qDWBindEmailUI, String email) {
		bindEmailUI = qDWBindEmailUI;
		this.email = email;
	}

	@Override
	public boolean onResponse(int resultCode, Response rawResponse, final JSONObject response) {
		bindEmailUI.onDataError();
		bindEmailUI.runOnUi(new BindEmailResultRunnable(this, resultCode, response, email));
		return true;
	}
	
}
