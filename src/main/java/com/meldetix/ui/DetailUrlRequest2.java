package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class DetailUrlRequest2 extends BaseRequest {
	final MeldeTixDetailUI ui;

	DetailUrlRequest2(MeldeTixDetailUI ui, int resendTimes) {
		super(resendTimes);
		this.ui = ui;
	}

	@Override
	public String getUrl() {
		String json = HttpUtils.httpGet("http://www.lendingapp.example/App/Index?optype=10005");
		return json;
	}
}
