package com.meldetix.normal.view;

import android.view.View;

class InvestDialogClickListener implements View.OnClickListener {
	final InvestDialog owner;

	InvestDialogClickListener(InvestDialog _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.dismiss();
		owner.listener.onConfirm(true);
	}
}
