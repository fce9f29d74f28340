/*
 * Handles the intro click on the product detail screen and branches on owner.productType.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.model.ProductType;
import com.meldetix.more.ui.QDWBroserUI;

class IntroClickListener implements View.OnClickListener {
	final MeldeTixDetailUI owner;

	IntroClickListener(MeldeTixDetailUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// TIYANBAO starts the invest flow in place.
		if (owner.productType == ProductType.TIYANBAO) {
			owner.onTiyanbaoInvest();
		} else {
			// LICAIBAO opens its explanation page. Every other type, including null, opens the
			// transfer-product page.
			if (owner.productType == ProductType.LICAIBAO) {
				QDWBroserUI.start(owner, "http://phone.wealth-app.example/demo/app/what.is.licaibao.html");
			} else {
				QDWBroserUI.start(owner, "http://phone.wealth-app.example/demo/app/what.is.zhuanrangqu.html");
			}
		}
	}
}
