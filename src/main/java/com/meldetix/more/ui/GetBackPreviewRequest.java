/*
 * Sends the preview request for the QDWZhaiQuanGetBackUI screen; getUrl performs the GET for
 * optype 20031 and returns its result, or null if any step throws.
 */
package com.meldetix.more.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class GetBackPreviewRequest extends BaseRequest {

	private final String money;
	final QDWZhaiQuanGetBackUI owner;

	GetBackPreviewRequest(QDWZhaiQuanGetBackUI ui,
			int requestId, String money) {
		super(requestId);
		this.owner = ui;
		this.money = money;
	}

	@Override
	public String getUrl() {
		String requestString = null;
		try {
			int userId = QDWMasterMGR.getInstance()
					.getMasterInfo().getUserID();
			ClientInfoJson json = new ClientInfoJson();
			json.put("id", userId);
			json.put("creditId",
					this.owner.transferDetail.getAid());
			json.put("money", this.money);
			// Unlike the apply request, no safe password is sent; discount is read from
			// rateOptions at rateWheel's current index, which must be in range.
			json.put("discount", this.owner.rateOptions[this.owner.rateWheel.getSelectedIndex()]);
			// The token is the MD5 of the user id as text followed by a fixed suffix, so user 42
			// hashes "42" plus that suffix.
			json.put("token",
					Md5Util.md5(new StringBuilder(String.valueOf(userId))
							.append("YOUR_TOKEN_SALT").toString()));
			requestString = HttpUtils
					.httpGet("http://www.loan-service.example/App/Index?optype=20031&router="
							+ json.toUrlEncoded());
		} catch (Exception e) {
		}
		return requestString;
	}
}
