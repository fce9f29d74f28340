/*
 * Applies the statuses from the server to the three products on the home screen, refreshes the
 * list and saves each status.
 */
package com.meldetix.ui;

import com.meldetix.model.ProductType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import org.json.JSONObject;

class ProductStatusRunnable implements Runnable {
	final ProductStatusCallback parent;
	private final JSONObject status;

	ProductStatusRunnable(ProductStatusCallback parent, JSONObject status) {
		this.parent = parent;
		this.status = status;
	}

	@Override
	public void run() {
		if (status != null) {
			// The nested "status" object is keyed by each ProductType's value. optInt gives 0 for
			// a missing key, so a product the reply leaves out gets status 0.
			if (status.optJSONObject("status") != null) {
				parent.owner.tiyanbaoProduct.setProductStatus(status.optJSONObject("status").optInt(ProductType.TIYANBAO.getValue()));
				parent.owner.licaibaoProduct.setProductStatus(status.optJSONObject("status").optInt(ProductType.LICAIBAO.getValue()));
				parent.owner.zhuanrangquProduct.setProductStatus(status.optJSONObject("status").optInt(ProductType.ZHUANRANGQU.getValue()));

				// The adapter is refreshed after all three setters, so a single redraw shows every
				// change.
				parent.owner.productAdapter.notifyDataSetChanged();

				// The saved values are read back from the products, so they match what was just
				// displayed, keyed by the same ProductType values in SYS scope.
				SharedPrefs.getInstance().put(PrefsScope.SYS, ProductType.TIYANBAO.getValue(), parent.owner.tiyanbaoProduct.getProductStatus());
				SharedPrefs.getInstance().put(PrefsScope.SYS, ProductType.LICAIBAO.getValue(), parent.owner.licaibaoProduct.getProductStatus());
				SharedPrefs.getInstance().put(PrefsScope.SYS, ProductType.ZHUANRANGQU.getValue(), parent.owner.zhuanrangquProduct.getProductStatus());
			}
		}
	}
}
