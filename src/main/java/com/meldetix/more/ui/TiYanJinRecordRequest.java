/*
 * Fetches one page of records for QDWTiYanJinUI: getUrl sends the user id, the page number and a
 * token for optype 20015. It returns what HttpUtils.httpGet gives back, or null if any step
 * throws.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class TiYanJinRecordRequest extends BaseRequest {

	private final int page;
	final QDWTiYanJinUI owner;

	TiYanJinRecordRequest(QDWTiYanJinUI ui,
			int requestId, int page) {
		super(requestId);
		this.owner = ui;
		this.page = page;
	}

	@Override
	public String getUrl() {
		String requestString = null;
		try {
			int userId = QDWMasterMGR.getInstance()
					.getMasterInfo().getUserID();
			ClientInfoJson json = new ClientInfoJson();
			json.put("id", userId);
			json.put("page", this.page);
			// Same token rule as the get-back requests: the MD5 of the user id text followed by a
			// fixed suffix.
			json.put("token",
					Md5Util.md5(new StringBuilder(String.valueOf(userId))
							.append("YOUR_TOKEN_SALT").toString()));
			requestString = HttpUtils
					.httpGet("http://www.loan-service.example/App/Index?optype=20015&router="
							+ json.toUrlEncoded());
		} catch (Exception e) {
		}
		return requestString;
	}
}
