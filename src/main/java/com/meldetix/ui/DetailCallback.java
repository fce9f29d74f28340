/*
 * Handles a detail screen's network result and posts the follow-up work to the UI thread. A
 * successful response whose tag matches the chained request becomes the product via ResponseTask.
 * A response for the primary request stores its "time" field, and for TIYANBAO products
 * TimeLoadTask is then posted.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.model.ProductType;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class DetailCallback implements ResponseListener {

	final MeldeTixDetailUI ui;
	private final BaseRequest request;
	private final BaseRequest chainRequest;

	DetailCallback(MeldeTixDetailUI ui, BaseRequest request, BaseRequest chainRequest) {
		this.ui = ui;
		this.request = request;
		this.chainRequest = chainRequest;
	}

	@Override
	public boolean onResponse(int resultCode, final Response response, final JSONObject json) {
		ui.onDataError();
		if (resultCode == 0 && json != null) {
			ui.runOnUi(new ResponseTask(this, response, chainRequest, json));
		}
		if (json != null && response.tag.equals(request.tag)) {
			ui.createTime = json.optString("time");
			if (!TextUtils.isEmpty(ui.createTime) && ui.productType == ProductType.TIYANBAO) {
				ui.runOnUi(new TimeLoadTask(this));
			}
		}
		return true;
	}
}
