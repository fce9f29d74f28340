/*
 * Binds the screen's phone number to the signed-in user. getUrl sends the user id, the phone and a
 * signed token, and returns the HTTP GET body, or null on any exception.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 绑定手机请求
 * @ClassName: BindPhoneRequest 
 *
 */
class BindPhoneRequest extends BaseRequest {
	
	final QDWBindPhoneUI bindPhoneUI;
	
	BindPhoneRequest(QDWBindPhoneUI qDWBindPhoneUI, int requestCode) {
		super(requestCode);
		bindPhoneUI = qDWBindPhoneUI;
	}

	@Override
	public String getUrl() {
		String result = null;
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			clientInfo.put("id", id);
			clientInfo.put("mobile", bindPhoneUI.phone);
			// bindPhoneUI.phone is read when getUrl runs and must already be set; if it is null,
			// the token input contains the text "null".
			clientInfo.put("token", Md5Util.md5(id + bindPhoneUI.phone + "YOUR_TOKEN_SALT"));
			result = HttpUtils.httpGet("http://app.example/App/Index?optype=20008&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}

}
