/*
 * Builds a request keyed only on the screen's phone number, sending no user id. getUrl sends the
 * phone, a token of the phone plus the fixed salt, and type 0, then returns the HTTP GET body, or
 * null if anything throws.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class SendPhoneCodeRequest extends BaseRequest {
	
	final QDWBindPhoneUI bindPhoneUI;
	
	SendPhoneCodeRequest(QDWBindPhoneUI qDWBindPhoneUI, int requestCode) {
		super(requestCode);
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public String getUrl() {
		String result = null;
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			clientInfo.put("mobile", bindPhoneUI.phone);
			clientInfo.put("token", Md5Util.md5(bindPhoneUI.phone + "YOUR_TOKEN_SALT"));
			clientInfo.put("type", 0);
			result = HttpUtils.httpGet("http://app.example/App/Index?optype=90002&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}
}
