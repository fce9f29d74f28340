/*
 * Fetches the product list by running an HTTP GET with a fixed optype of 10002 and returning the
 * result.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ProductListRequest extends BaseRequest {
	final QianDWUI owner;

	ProductListRequest(QianDWUI owner, int requestCode) {
		super(requestCode);

		this.owner = owner;
	}

	@Override
	public String getUrl() {
		return HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=10002");
	}
}
