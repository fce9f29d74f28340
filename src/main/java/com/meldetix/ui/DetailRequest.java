/*
 * Loads one detail page for the product in owner.detailId.
 */
package com.meldetix.ui;

import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class DetailRequest extends BaseRequest {
	final MeldeTixDetailUI owner;
	private final String optype;

	DetailRequest(MeldeTixDetailUI owner, int requestCode, String optype) {
		super(requestCode);

		this.owner = owner;
		this.optype = optype;
	}

	@Override
	public String getUrl() {
		// The query is optype=<optype>&router=<detailId>, joined as is. For example, optype "X"
		// with detailId 5 gives optype=X&router=5.
		return HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=" + optype + "&router=" + owner.detailId);
	}
}
