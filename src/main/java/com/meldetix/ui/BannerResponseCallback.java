/*
 * Handles the banner-list reply. It parses the JSON into owner.bannerList and then posts
 * BannerUpdateRunnable to the UI thread, which reads that same field.
 */
package com.meldetix.ui;

import com.meldetix.model.QDWBannerMM;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class BannerResponseCallback implements ResponseListener {
	final QianDWUI owner;
	private final BaseRequest request;

	BannerResponseCallback(QianDWUI owner, BaseRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		Logger.log(LogLevel.D, "zj", "10001------->: " + type + "   json : " + json);

		// Only a successful reply (type 0) for the request this callback was built with is used.
		// Replies carrying another tag are ignored.
		if (type == 0) {
			if (response.tag.equals(request.tag)) {
				// The list is stored before the runnable is posted, so the runnable sees the new
				// list.
				owner.bannerList = QDWBannerMM.jsonToModel(json);
				owner.runOnUi(new BannerUpdateRunnable(this));
			}
		}
		// Every path returns true.
		return true;
	}
}
