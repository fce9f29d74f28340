/*
 * Holds three TextViews for one detail row. The caller fills in the public fields.
 */
package com.meldetix.ui;

import android.widget.TextView;

class DetailViewHolder {
	public TextView titleView;
	public TextView valueView;
	public TextView subtitleView;
	final MeldeTixDetailABSUI owner;

	DetailViewHolder(MeldeTixDetailABSUI owner) {
		this.owner = owner;
	}
}
