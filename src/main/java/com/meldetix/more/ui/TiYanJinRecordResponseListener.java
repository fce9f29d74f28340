/*
 * Handles a record-page reply: it logs the code and the JSON, calls the owner's onDataError, then
 * posts a TiYanJinRecordResultRunnable via runOnUi. Unlike the get-back listeners, onResponse
 * always returns true.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

class TiYanJinRecordResponseListener implements ResponseListener {

	final QDWTiYanJinUI owner;

	TiYanJinRecordResponseListener(QDWTiYanJinUI ui) {
		this.owner = ui;
	}

	@Override
	public boolean onResponse(int resultCode, Response response,
			JSONObject json) {
		Logger.log(LogLevel.D, "zj", "tiyanjin record ----> "
				+ resultCode + "  json " + json);
		this.owner.onDataError();
		this.owner
				.runOnUi(new TiYanJinRecordResultRunnable(this, resultCode,
						json));
		return true;
	}
}
