/*
 * When a bank card is picked, it switches the withdrawal pager to page 2 and fills in
 * firstAddBankView with that card.
 */
package com.meldetix.ui;

import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnBankSelectListener;

class CardSelectedListener implements OnBankSelectListener {
	final MeldeTixTiXianUI owner;

	CardSelectedListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onBankSelected(BankCard model) {
		// The page switch happens without animation (false), before the card is set.
		owner.contentViewPager.setCurrentItem(2, false);
		owner.firstAddBankView.setBankCard(model);
	}
}
