/*
 * Takes a bank-card JSON response, reveals the bank section and the protect view, and stores the
 * parsed cards on the owning UI. With no cards it opens QDWBindBankUI. Otherwise it shows the
 * first card whose isBind() is true in bankView. If no card is bound, it hands the whole list to
 * QDWSelectBankUI.
 */
package com.meldetix.more.ui;

import java.util.Iterator;

import org.json.JSONObject;

import android.view.View;

import com.meldetix.model.BankCard;

class AccountBankListRunnable implements Runnable {

	private final JSONObject json;
	final BankListCallback parentTask;

	AccountBankListRunnable(BankListCallback callback,
			JSONObject jsonObject) {
		this.parentTask = callback;
		this.json = jsonObject;
	}

	@Override
	public void run() {
		this.parentTask.ui.showBankData(true);
		this.parentTask.ui.showProtectView(true);
		this.parentTask.ui.bankCards = BankCard
				.jsonToModelList(this.json);
		if (this.parentTask.ui.bankCards == null
				|| this.parentTask.ui.bankCards.size() <= 0) {
			QDWBindBankUI.start(this.parentTask.ui);
			return;
		}
		Iterator iterator = this.parentTask.ui.bankCards
				.iterator();
		// Show the first bound card; without one, let the user pick a card
		while (true) {
			if (!iterator.hasNext()) {
				QDWSelectBankUI.launch(
						this.parentTask.ui,
						this.parentTask.ui.bankCards);
				return;
			}
			BankCard bankCard = (BankCard) iterator.next();
			if (!bankCard.isBind()) {
				continue;
			}
			this.parentTask.ui.bankView
					.setVisibility(View.VISIBLE);
			this.parentTask.ui.bankView
					.bind(bankCard);
			return;
		}
	}
}
