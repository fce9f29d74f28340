/*
 * Chooses the flash screen's next step after login, on the UI thread.
 */
package com.meldetix.ui;

import org.json.JSONObject;

class FlashLoginTask implements Runnable {
	final FlashLoginCallback outer;
	private final int code;
	private final JSONObject response;

	FlashLoginTask(FlashLoginCallback outer, int code, JSONObject response) {
		this.outer = outer;
		this.code = code;
		this.response = response;
	}

	@Override
	public void run() {
		// Only success with "result" -1 shows the password-loss dialog; failures and null JSON
		// fall through to showGuideOrEnter.
		if (code == 0 && response  != null && response.optInt("result") == -1) {
			outer.ui.showPasswordLossDialog();
		} else {
			outer.ui.showGuideOrEnter();
		}
	}
}
