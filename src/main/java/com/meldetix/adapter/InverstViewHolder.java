/*
 * Caches the four text views and the button of one investment row, so a recycled row needs no
 * second findViewById pass.
 */
package com.meldetix.adapter;

import android.widget.Button;
import android.widget.TextView;

class InverstViewHolder {
	public TextView nameView;
	public TextView amountView;
	public TextView rateView;
	public TextView dateView;
	public Button inverstButton;
	
	final InverstListAdapter adapter;
	
	InverstViewHolder(InverstListAdapter adapter) {
		this.adapter = adapter;
	}
}
