/*
 * A request whose getUrl returns the result of an HTTP GET on a fixed endpoint, not the address
 * itself.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class InverstUrlRequest extends BaseRequest {
	final MeldeTixInverstUI ui;

	InverstUrlRequest(MeldeTixInverstUI ui, int id) {
		super(id);

		this.ui = ui;
	}

	@Override
	public String getUrl() {
		return HttpUtils.httpGet("http://www.lender.example/App/Index?optype=10005");
	}
}
