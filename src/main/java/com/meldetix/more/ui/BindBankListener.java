/*
 * Bridges the add-bank confirm dialog to the screen, passing the chosen card, province, city and
 * branch unchanged to QDWBindBankUI.bindBankCard.
 */
package com.meldetix.more.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnAddBankConfirmListener;

class BindBankListener implements OnAddBankConfirmListener {
	
	final QDWBindBankUI bindBankUI;
	BindBankListener(QDWBindBankUI qDWBindBankUI) {
		bindBankUI = qDWBindBankUI;
	}

	@Override
	public void onConfirm(BankCard bankCard, String province, String city,
			String bankZone) {
		bindBankUI.bindBankCard(bankCard, province, city, bankZone);
	}
	
	
}
