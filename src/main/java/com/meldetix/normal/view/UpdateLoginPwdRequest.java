/*
 * Request whose getUrl performs the password-change GET itself and returns the response text
 * rather than a URL.
 */
package com.meldetix.normal.view;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class UpdateLoginPwdRequest extends BaseRequest{
final QDWUpdateLoginPWD owner;
private final String password;
UpdateLoginPwdRequest(QDWUpdateLoginPWD owner, int type, String password){
	super(type);
	this.owner = owner;
	this.password = password;
}
	@Override
	public String getUrl() {
		String json = null;
		try {
			int uId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			ClientInfoJson clientInfoJson = new ClientInfoJson();
			clientInfoJson.put("id", uId);
			clientInfoJson.put("password", Md5Util.md5(password));
			// The token is the MD5 of the user ID, the hashed password and a fixed string joined
			// in that order. For ID 42 the input is "42" + hash + constant.
			String token = Md5Util.md5(new StringBuilder().append(uId).append(Md5Util.md5(password)).append("YOUR_TOKEN_SALT").toString());
			clientInfoJson.put("token", token);
			json = HttpUtils.httpGet("http://www.lendingsite.example/App/Index?optype=20026&router="
					+ clientInfoJson.toUrlEncoded());
		} catch (Exception e) {
		}
		// Null when any step above threw, since the catch leaves json unset.
		return json;
	}
}
