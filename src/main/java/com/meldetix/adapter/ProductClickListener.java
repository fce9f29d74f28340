/*
 * Handles a tap on a product row's status label. It raises status code 1 through
 * StatusListenerHub, with that row's product ID as payload.
 */
package com.meldetix.adapter;

import android.view.View;

import com.meldetix.listener.StatusListenerHub;
import com.meldetix.model.ProductItem;

class ProductClickListener implements View.OnClickListener {

	private final ProductItem product;

	final ProductListAdapter adapter;

	ProductClickListener(ProductListAdapter adapter, ProductItem product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		StatusListenerHub.notifyStatus(1, product.getProductID());
	}

}
