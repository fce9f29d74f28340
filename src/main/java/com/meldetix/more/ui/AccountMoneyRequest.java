/*
 * Queries the account money for the signed-in user: getUrl reads the user id from QDWMasterMGR,
 * attaches a signed token, passes the URL to HttpUtils.httpGet and returns whatever body comes
 * back.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class AccountMoneyRequest extends BaseRequest {

	final QDWAccountMoneyUI owner;

	AccountMoneyRequest(QDWAccountMoneyUI ui,
			int requestId) {
		super(requestId);
		this.owner = ui;
	}

	@Override
	public String getUrl() {
		String requestString = null;
		try {
			ClientInfoJson json = new ClientInfoJson();
			int userId = QDWMasterMGR.getInstance()
					.getMasterInfo().getUserID();
			json.put("id", userId);
			// The token is Md5Util.md5 of the decimal user id followed by the fixed salt; for
			// example, user id 42 hashes "42" plus the salt.
			json.put("token",
					Md5Util.md5(new StringBuilder(String.valueOf(userId))
							.append("YOUR_TOKEN_SALT").toString()));
			requestString = HttpUtils
					.httpGet("http://www.loan-service.example/App/Index?optype=10011&router="
							+ json.toUrlEncoded());
		} catch (Exception e) {
		}
		// Any exception, including a missing master info, is swallowed and leaves this null.
		return requestString;
	}
}
