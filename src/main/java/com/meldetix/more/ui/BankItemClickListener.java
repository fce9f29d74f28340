/*
 * Click handler for one bank-card row: it keeps the card it was built with and asks
 * QDWSelectBankUI.showBindDialog to confirm binding that card.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.model.BankCard;

class BankItemClickListener implements View.OnClickListener {

	private final BankCard bankCard;
	final QDWSelectBankUI owner;

	BankItemClickListener(QDWSelectBankUI ui, BankCard bankCard) {
		this.owner = ui;
		this.bankCard = bankCard;
	}

	@Override
	public void onClick(View view) {
		this.owner.showBindDialog(
				this.bankCard);
	}
}
