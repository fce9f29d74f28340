/*
 * Click handler for MeldeTixTiXianUI that ends the screen through finishWithResult, whichever view
 * was clicked.
 */
package com.meldetix.ui;

import android.view.View;

class WithdrawBackClickListener implements View.OnClickListener {
	final MeldeTixTiXianUI owner;

	WithdrawBackClickListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.finishWithResult();
	}
}
