/*
 * Handles a tap on the action button of one row in the investment list. A logged-in user is sent
 * to the investment screen for that row's item ID. Otherwise status code 2 is raised through
 * StatusListenerHub with no payload.
 */
package com.meldetix.adapter;

import android.view.View;

import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.ui.MeldeTixMyInverstUI;

class InverstClickListener implements View.OnClickListener {

	/**
	 * The row item this listener was created for. A new listener is made on every bind, so a
	 * recycled row always acts on its current item.
	 */
	private final QDWInverstZRQMM product;

	final InverstListAdapter adapter;

	InverstClickListener(InverstListAdapter adapter, QDWInverstZRQMM product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		// The login check runs at tap time, not at bind time, so a login made after the list was
		// drawn takes effect with no rebind.
		if (QDWMasterMGR.getInstance().isLogin()) {
			MeldeTixMyInverstUI.start(adapter.context, product.getID(), ProductType.ZHUANRANGQU);
		} else {
			StatusListenerHub.notifyStatus(2, null);
		}

	}

}
