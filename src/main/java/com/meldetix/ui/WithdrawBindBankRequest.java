/*
 * Sends the bank-binding request for MeldeTixTiXianUI. getUrl puts the signed-in user id and the
 * card, province, city and zone given at construction into a ClientInfoJson, then signs them with
 * an MD5 token. It passes the URL-encoded JSON as the router value to HttpUtils.httpGet and
 * returns that call's result.
 */
package com.meldetix.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.support.Md5Util;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class WithdrawBindBankRequest extends BaseRequest {
	final MeldeTixTiXianUI owner;
	private final BankCard bankCard;
	private final String province;
	private final String city;
	private final String bankZone;

	WithdrawBindBankRequest(MeldeTixTiXianUI owner, int requestCode, BankCard bankCard, String province, String city, String bankZone) {
		super(requestCode);

		this.owner = owner;
		this.bankCard = bankCard;
		this.province = province;
		this.city = city;
		this.bankZone = bankZone;
	}

	@Override
	public String getUrl() {
		// Returned unchanged when any step throws, so a failure yields JSON with result -1 rather
		// than an exception.
		String response = "{\"result\":\"-1\"}";
		try {
			ClientInfoJson json = new ClientInfoJson();

			int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();

			json.put("userid", userId);
			json.put("bankid", bankCard.getBankID());
			json.put("bankcard", bankCard.getBankNum());

			// Province and city are joined with one space, for example A and B give "A B"; a null
			// part is written as the text null.
			String region = province + " " + city;
			json.put("region", region);

			json.put("bankzone", bankZone);

			// The token is the MD5 of the user id, bank id and card number joined without
			// separators, plus a fixed suffix; for example, user 7, bank 3 and card 6222 hash
			// 736222 followed by the suffix.
			String token = Md5Util.md5(String.valueOf(userId) + bankCard.getBankID() + bankCard.getBankNum() + "YOUR_TOKEN_SALT");

			json.put("token", token);

			response = HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=20010&router=" + json.toUrlEncoded());
		} catch (Exception e) {
		}

		return response;
	}
}
