/*
 * Receives the product-status reply and posts ProductStatusRunnable to the UI thread.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class ProductStatusCallback implements ResponseListener {
	final QianDWUI owner;
	private final BaseRequest request;

	ProductStatusCallback(QianDWUI owner, BaseRequest request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public boolean onResponse(int type, Response response, JSONObject json) {
		// Requires type 0, the tag of this callback's own request and non-null JSON. true is
		// always returned.
		if (type == 0) {
			if (response.tag.equals(request.tag)) {
				if (json != null) {
					owner.runOnUi(new ProductStatusRunnable(this, json));
				}
			}
		}
		return true;
	}
}
