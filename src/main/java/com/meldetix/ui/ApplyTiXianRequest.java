/*
 * Sends the withdrawal application. It uses the current user's id, the card id from
 * owner.rechargeInfo and the entered amount, all signed with an MD5 token, and returns the result
 * of an HTTP GET.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class ApplyTiXianRequest extends BaseRequest {
	final MeldeTixTiXianUI owner;
	private final String money;

	ApplyTiXianRequest(MeldeTixTiXianUI owner, int requestCode, String money) {
		super(requestCode);

		this.owner = owner;
		this.money = money;
	}

	@Override
	public String getUrl() {
		String response = null;
		try {
			ClientInfoJson json = new ClientInfoJson();

			// Only a positive user id builds and sends the request; otherwise response stays null
			// and null is returned.
			int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();

			if (userId > 0) {
				json.put("userid", userId);
				json.put("cardid", owner.rechargeInfo.getCardID());
				json.put("money", money);

				// The token hashes the plain concatenation of userId, card id, money and the salt
				// literal. For example, userId 42, card 7 and money "100" hash the string "427100"
				// followed by the salt.
				String token = Md5Util.md5(String.valueOf(userId) + owner.rechargeInfo.getCardID() + money + "YOUR_TOKEN_SALT");

				json.put("token", token);

				response = HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=20012&router=" + json.toUrlEncoded());
			}
		} catch (Exception e) {
		}

		// Null is also returned when any step above throws.
		return response;
	}
}
