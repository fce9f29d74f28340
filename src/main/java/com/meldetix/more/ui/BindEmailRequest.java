/*
 * Asks the server to bind an email to the signed-in user. getUrl sends the user id, the email and
 * a signed token, and returns the HTTP GET body, or null if any step throws.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 绑定邮箱请求
 * 
 * @ClassName: BindEmailRequest
 * 
 */
class BindEmailRequest extends BaseRequest {

	final QDWBindEmailUI bindEmailUI;
	
	private final String email;

	BindEmailRequest(QDWBindEmailUI qDWBindEmailUI, int requestCode, String email) {
		super(requestCode);
		bindEmailUI = qDWBindEmailUI;
		this.email = email;
	}

	@Override
	public String getUrl() {
		String result = null;
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			clientInfo.put("id", id);
			clientInfo.put("email", email);
			// id is an int, so id + email joins them as text; id 42 hashes "42" followed by the
			// email and the fixed salt.
			clientInfo.put("token", Md5Util.md5(id + email + "YOUR_TOKEN_SALT"));
			result = HttpUtils.httpGet("http://app.example/App/Index?optype=20003&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}

}
