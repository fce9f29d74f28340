/*
 * Calls the screen's onDataError, then hands the result code and JSON to AppUtil.showExperienceBar
 * with the screen, and always reports the response handled.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.support.AppUtil;

import org.json.JSONObject;

class DetailResultCallback implements ResponseListener {
	final MeldeTixDetailUI ui;

	DetailResultCallback(MeldeTixDetailUI ui) {
		this.ui = ui;
	}

	@Override
	public boolean onResponse(int resultCode, Response request, JSONObject json) {
		ui.onDataError();
		AppUtil.getInstance().showExperienceBar(ui, resultCode, json);
		return true;
	}
}
