/*
 * A network step that puts the signed-in user's id and an MD5 token into an HTTP GET query and
 * returns the reply body as it comes.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

/**
 * 可用余额请求
 * 
 * @ClassName: BankListRequest
 * 
 */
class BankListRequest extends BaseRequest {

	final QDWAccountMoneyUI accountMoneyUI;

	BankListRequest(QDWAccountMoneyUI qDWAccountMoneyUI, int requestCode) {
		super(requestCode);
		accountMoneyUI = qDWAccountMoneyUI;
	}

	@Override
	public String getUrl() {
		String result = null;
		try {
			ClientInfoJson clientInfo = new ClientInfoJson();
			int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			clientInfo.put("id", id);
			// The token hashes the id followed by a fixed suffix.
			clientInfo.put("token", Md5Util.md5(id + "YOUR_TOKEN_SALT"));
			result = HttpUtils.httpGet("http://app.example/App/Index?"
					+ "optype=20028&router=" + clientInfo.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}

}
