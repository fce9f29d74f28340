/*
 * A network step that submits a chosen BankCard for the signed-in user. The id, bank id, card
 * number, bank name, region, zone and a token go into the query of an HTTP GET, and the reply body
 * is returned.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class SelectBankRequest extends BaseRequest {

	final QDWSelectBankUI owner;
	private final BankCard bankCard;

	SelectBankRequest(QDWSelectBankUI ui, int requestId,
			BankCard bankCard) {
		super(requestId);
		this.owner = ui;
		this.bankCard = bankCard;
	}

	@Override
	public String getUrl() {
		// This default reply is kept when anything throws, so the loader still parses JSON and
		// reports resultCode 0 with result -1 rather than a null reply. A null body from httpGet
		// replaces it.
		String str = "{\"result\":\"-1\"}";
		try {
			ClientInfoJson params = new ClientInfoJson();
			int userId = QDWMasterMGR.getInstance()
					.getMasterInfo().getUserID();
			params.put("id", userId);
			params.put("bankid",
					this.bankCard.getBankID());
			params.put("cardno",
					this.bankCard.getBankNum());
			params.put("bankname",
					this.bankCard.getBankName());
			params.put("region",
					this.bankCard.getRegion());
			params.put("bankzone",
					this.bankCard.getBankZone());
			// The token is the MD5 of userId, then the bank id, then a fixed suffix; changing the
			// order or the fields changes the hash.
			params.put("token", Md5Util
					.md5(new StringBuilder(String
							.valueOf(userId))
							.append(this.bankCard.getBankID())
							.append("YOUR_TOKEN_SALT")
							.toString()));
			str = HttpUtils
					.httpGet("http://www.loan-service.example/App/Index?optype=20029&router="
							+ params.toUrlEncoded());
		} catch (Exception e) {
		}
		return str;
	}
}
