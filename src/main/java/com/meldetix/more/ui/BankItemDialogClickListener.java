/*
 * Dialog button handler holding one bank card; it ignores the which argument, so every button it
 * is attached to calls QDWSelectBankUI.bindBankCard with that card.
 */
package com.meldetix.more.ui;

import android.content.DialogInterface;

import com.meldetix.model.BankCard;

class BankItemDialogClickListener implements DialogInterface.OnClickListener {

	private final BankCard bankCard;
	final QDWSelectBankUI owner;

	BankItemDialogClickListener(QDWSelectBankUI ui,
			BankCard bankCard) {
		this.owner = ui;
		this.bankCard = bankCard;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.bindBankCard(
				this.bankCard);
	}
}
