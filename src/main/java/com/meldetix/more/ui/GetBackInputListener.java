/*
 * Bridges the amount dialog to the get-back screen: onConfirm does nothing, and setTexts passes
 * only the first text to submitWithRate, so at least one text is required.
 */
package com.meldetix.more.ui;

import com.meldetix.normal.view.InvestDialogListener;

class GetBackInputListener implements InvestDialogListener {

	final QDWZhaiQuanGetBackUI owner;

	GetBackInputListener(QDWZhaiQuanGetBackUI ui) {
		this.owner = ui;
	}

	@Override
	public void onConfirm(boolean argument) {
	}

	@Override
	public void setTexts(String... texts) {
		this.owner.submitWithRate(
				texts[0]);
	}
}
