/*
 * Asks the server for its current time with a GET that takes no parameters.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ServerTimeRequest extends BaseRequest {
	final MeldeTixDetailUI owner;

	ServerTimeRequest(MeldeTixDetailUI owner, int requestCode) {
		super(requestCode);

		this.owner = owner;
	}

	@Override
	public String getUrl() {
		return HttpUtils.httpGet("http://www.wealth-app.example/App/Now");
	}
}
