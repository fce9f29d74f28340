/*
 * Request with no parameters: getUrl passes one constant address to HttpUtils.httpGet and returns
 * that call's result, while the request code goes to BaseRequest.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class NewestLicaibaoRequest extends BaseRequest {
	final MeldeTixDetailUI ui;

	NewestLicaibaoRequest(MeldeTixDetailUI ui, int requestCode) {
		super(requestCode);
		this.ui = ui;
	}

	@Override
	public String getUrl() {
		return HttpUtils.httpGet("http://www.lendingapp.example/App/Index?optype=10005");
	}
}
