/*
 * Fetches the current user's auto-bid settings. getUrl reads the user ID from QDWMasterMGR, puts
 * it and an MD5 token built from the ID plus a fixed suffix into a ClientInfoJson, and passes the
 * URL-encoded JSON to HttpUtils.httpGet.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class AutoInverstInfoLoader extends BaseRequest {
	final QDWAutoInverstUI ui;

	AutoInverstInfoLoader(QDWAutoInverstUI ui, int requestCode) {
		super(requestCode);

		this.ui = ui;
	}

	@Override
	public String getUrl() {
		// Any exception in the steps below leaves this null, and null is what getUrl returns.
		String result = null;
		try {
			int id = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			ClientInfoJson json = new ClientInfoJson();
			json.put("id", id);
			json.put("token", Md5Util.md5(id + "TOKEN_SALT_PLACEHOLDER"));
			result = HttpUtils.httpGet("http://www.lendapp.example/App/Index?optype=20020&router=" + json.toUrlEncoded());
		} catch (Exception e) {
		}
		return result;
	}
}
