/*
 * Receives the flash screen's login result and logs it. On success with a "user" object, it
 * records that object's "createtime" in QDWMasterMGR. It then always posts FlashLoginTask to the
 * UI thread with the raw code and JSON, so the dialog-or-navigate choice happens there.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class FlashLoginCallback implements ResponseListener {

	final MeldeTixFlashUI ui;

	FlashLoginCallback(MeldeTixFlashUI ui) {
		this.ui = ui;
	}

	@Override
	public boolean onResponse(int resultCode, Response request, JSONObject json) {
		Logger.log(LogLevel.D,
				"dev",
				"login------onExcuteChainCallBack>: "
                        + resultCode + "   json: " + json);
		if (resultCode == 0 && json != null && json.optJSONObject("user") != null) {
			QDWMasterMGR.getInstance().updateCreateTime(json.optJSONObject("user").optString("createtime"));
		}
		ui.runOnUi(new FlashLoginTask(this, resultCode, json));
		return true;
	}
}
