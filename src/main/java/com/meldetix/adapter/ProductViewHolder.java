/*
 * Caches the two image views and three text views of one product row, so a recycled row skips the
 * view lookups.
 */
package com.meldetix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {

	public ImageView iconView;
	public TextView nameView;
	public TextView introView;
	public TextView statusView;
	public ImageView arrowView;
	
	final ProductListAdapter adapter;
	
	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}

}
