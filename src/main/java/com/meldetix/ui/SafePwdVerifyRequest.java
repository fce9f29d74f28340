/*
 * Verifies the safe password by sending the user id, the MD5 of the password and a token signed
 * with the salt literal in an HTTP GET.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class SafePwdVerifyRequest extends BaseRequest {
	final MeldeTixTiXianUI owner;
	private final String password;

	SafePwdVerifyRequest(MeldeTixTiXianUI owner, int requestCode, String password) {
		super(requestCode);

		this.owner = owner;
		this.password = password;
	}

	@Override
	public String getUrl() {
		String response = null;
		try {
			ClientInfoJson json = new ClientInfoJson();

			int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();

			// Without a positive user id nothing is sent and null is returned.
			if (userId > 0) {
				json.put("id", userId);
				json.put("password", Md5Util.md5(password));

				// The token is MD5(userId + MD5(password) + salt). For example, userId 42 hashes
				// "42" followed by the password hash and then the salt.
				String token = Md5Util.md5(String.valueOf(userId) + Md5Util.md5(password) + "YOUR_TOKEN_SALT");

				json.put("token", token);

				response = HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=20011&router=" + json.toUrlEncoded());
			}
		} catch (Exception e) {
		}

		// Null is also returned if any step throws.
		return response;
	}
}
