/*
 * Caches the name, amount, rate, date and status text views and the action button of one row, for
 * a TiyanbaoListAdapter.
 */
package com.meldetix.adapter;

import android.widget.Button;
import android.widget.TextView;

class ProductDetailViewHolder {

	public TextView nameView;
	public TextView amountView;
	public TextView rateView;
	public TextView dateView;
	public TextView statusView;
	public Button actionButton;
	
	final TiyanbaoListAdapter adapter;
	
	ProductDetailViewHolder(TiyanbaoListAdapter adapter) {
		this.adapter = adapter;
	}

}
