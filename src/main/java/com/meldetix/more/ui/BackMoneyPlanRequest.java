/*
 * Requests the repayment plan for one entry. getUrl uses the screen's inverstDetail as the id,
 * signs it, and returns the HTTP GET body, or null if anything throws.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class BackMoneyPlanRequest extends BaseRequest {

	final QDWBackMoneyPlanUI backMoneyPlanUI;
	BackMoneyPlanRequest(QDWBackMoneyPlanUI qDWBackMoneyPlanUI, int requestCode) {
		super(requestCode);
		backMoneyPlanUI = qDWBackMoneyPlanUI;
	}

	@Override
	public String getUrl() {
		String result = null;
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			clientInfo.put("id", backMoneyPlanUI.inverstDetail);
			// inverstDetail is read when getUrl runs, so it must be set on the screen before the
			// request executes; the token is the id text plus the fixed salt.
			clientInfo.put("token", Md5Util.md5(backMoneyPlanUI.inverstDetail + "YOUR_TOKEN_SALT"));
			result = HttpUtils.httpGet("http://app.example/App/Index?optype=20016&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}
	
	
	
}
