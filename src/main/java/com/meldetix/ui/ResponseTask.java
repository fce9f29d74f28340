/*
 * Runs on the UI thread to turn a detail response into the screen's product.
 */
package com.meldetix.ui;

import com.meldetix.listener.UpdateListenerHub;
import com.meldetix.model.ProjectInfo;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;

import org.json.JSONObject;

class ResponseTask implements Runnable {
	final DetailCallback outer;
	private final Response step;
	private final BaseRequest request;
	private final JSONObject response;

	ResponseTask(DetailCallback outer, Response step,
                 BaseRequest request, JSONObject response) {
		this.outer = outer;
        this.step = step;
        this.request = request;
        this.response = response;
	}

	@Override
	public void run() {
		// Acts only when the response tag matches the chained request passed by DetailCallback.
		// Parsing comes first because notifyUpdate receives the product it stores, and bindProduct
		// follows both.
		if (step.tag.equals(request.tag)) {
			outer.ui.product = ProjectInfo.jsonToModel(response,
					outer.ui.productType);
			UpdateListenerHub.notifyUpdate(outer.ui.product,
					outer.ui.productType);
			outer.ui.bindProduct();
		}
	}
}
