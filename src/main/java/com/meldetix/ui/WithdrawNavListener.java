/*
 * Handles the two actions of the withdrawal-success view by starting QDWMainUI from
 * MeldeTixTiXianUI, with 1 for invest or 2 for wealth as the second argument and false as the
 * third.
 */
package com.meldetix.ui;

import com.meldetix.QDWMainUI;
import com.meldetix.recharge.view.TixianSucessActionListener;

class WithdrawNavListener implements TixianSucessActionListener {
	final MeldeTixTiXianUI owner;

	WithdrawNavListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onGoInvest() {
		QDWMainUI.start(owner, 1, false);
	}

	@Override
	public void onGoWealth() {
		QDWMainUI.start(owner, 2, false);
	}
}
