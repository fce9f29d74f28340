/*
 * Binds a bank card to the signed-in user. getUrl packs the user id, card fields, region and
 * branch into a ClientInfoJson, signs it, and returns the HTTP GET body. Unlike the sibling
 * requests, it starts from a JSON failure body rather than null.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 绑定银行卡请求
 * @ClassName: BindBankRequest 
 *
 */
class BindBankRequest extends BaseRequest{

	final QDWBindBankUI bindBankUI;
	private final BankCard bankInfo;
	private final String province;
	private final String city;
	private final String bankZone;
	
	BindBankRequest(QDWBindBankUI qDWBindBankUI,
			int requestCode, BankCard bankCard, String province, String city,
			String bankZone) {
		super(requestCode);
		bindBankUI = qDWBindBankUI;
		bankInfo = bankCard;
		this.province = province;
		this.city = city;
		this.bankZone = bankZone;
	}

	@Override
	public String getUrl() {
		// This body is returned when any step throws; its result reads as -1 rather than 1, so
		// BindBankResultRunnable reports failure.
		String result = "{\"result\":\"-1\"}";
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			clientInfo.put("id", id);
			clientInfo.put("bankid", bankInfo.getBankID());//绑定银行id
			clientInfo.put("cardno", bankInfo.getBankNum());//绑定银行号码
			clientInfo.put("bankname", bankInfo.getBankName());//绑定银行名称
			// Province and city are joined by one space, so "Guangdong" and "Shenzhen" give
			// "Guangdong Shenzhen"; a null part becomes the text "null".
			clientInfo.put("region", this.province+" "+ this.city);//绑定银行所在省份和城市
			clientInfo.put("bankzone", bankZone);//绑定银行支行
			// The token input is the user id, then the bank id, then the fixed salt; id 42 and
			// bank id 7 give "427" plus the salt.
			clientInfo.put("token", Md5Util.md5(String.valueOf(id) + bankInfo.getBankID() + "YOUR_TOKEN_SALT"));
			result = HttpUtils.httpGet("http://app.example/App/Index?optype=20029&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}

	
}
