/*
 * Passes the add-bank confirm event on to MeldeTixTiXianUI: the card, province, city and zone go
 * unchanged, in that order, to requestWithdraw.
 */
package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnAddBankConfirmListener;

class WithdrawSubmitListener implements OnAddBankConfirmListener {
	final MeldeTixTiXianUI owner;

	WithdrawSubmitListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(BankCard bankCardInfo, String province, String city, String bankZone) {
		owner.requestWithdraw(bankCardInfo, province, city, bankZone);
	}
}
