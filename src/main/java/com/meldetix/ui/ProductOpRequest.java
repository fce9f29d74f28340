/*
 * Runs a product operation whose optype is passed in. The router id is chosen from the owner's
 * product and tab.
 */
package com.meldetix.ui;

import com.meldetix.model.ProductType;
import com.meldetix.net.BaseRequest;
import com.meldetix.utils.http.HttpUtils;

class ProductOpRequest extends BaseRequest {
	final MeldeTixDetailABSUI owner;
	private final String optype;

	/**
	 * The constructor parameter named result is kept as the optype.
	 */
	ProductOpRequest(MeldeTixDetailABSUI owner, int requestCode, String result) {
		super(requestCode);

		this.owner = owner;
		this.optype = result;
	}

	@Override
	public String getUrl() {
		// Only ZHUANRANGQU on the RECORD tab sends getAid(). All other combinations send getPid().
		if (owner.productKind == ProductType.ZHUANRANGQU && owner.detailType == DetailType.RECORD.getValue()) {
			return HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=" + optype + "&router=" + owner.detailModel.getAid());
		}

		return HttpUtils.httpGet("http://www.wealth-app.example/App/Index?optype=" + optype + "&router=" + owner.detailModel.getPid());
	}
}
