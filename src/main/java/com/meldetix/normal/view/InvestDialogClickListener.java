/*
 * Confirm-button click: closes the dialog first, then tells its listener the user confirmed.
 */
package com.meldetix.normal.view;

import android.view.View;

class InvestDialogClickListener implements View.OnClickListener {
	final InvestDialog owner;

	InvestDialogClickListener(InvestDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
		owner.listener.onConfirm(true);
	}
}
