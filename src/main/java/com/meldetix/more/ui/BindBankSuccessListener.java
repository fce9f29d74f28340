/*
 * When a bank is picked from the list, this switches the pager to page 1 without animation and
 * loads that card into addBankView, so the add form opens already filled.
 */
package com.meldetix.more.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnBankSelectListener;

class BindBankSuccessListener implements OnBankSelectListener {
	final QDWBindBankUI bindBankUI;
	BindBankSuccessListener(QDWBindBankUI qDWBindBankUI) {
		bindBankUI = qDWBindBankUI;
	}
	@Override
	public void onBankSelected(BankCard bankCard) {
		bindBankUI.viewPager.setCurrentItem(1, false);
		bindBankUI.addBankView.setBankCard(bankCard);

	}
	
	
}
