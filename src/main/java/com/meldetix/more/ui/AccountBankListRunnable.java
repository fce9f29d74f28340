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
		QDWAccountMoneyUI.access$500(this.parentTask.owner,
				true);
		QDWAccountMoneyUI.access$800(this.parentTask.owner,
				true);
		this.parentTask.owner.bankCards = BankCard
				.jsonToModelList(this.json);
		if (this.parentTask.owner.bankCards == null
				|| this.parentTask.owner.bankCards.size() <= 0) {
			QDWBindBankUI.start(this.parentTask.owner);
			return;
		}
		Iterator iterator = this.parentTask.owner.bankCards
				.iterator();
		// Show the first bound card; without one, let the user pick a card
		while (true) {
			if (!iterator.hasNext()) {
				QDWSelectBankUI.launch(
						this.parentTask.owner,
						this.parentTask.owner.bankCards);
				return;
			}
			BankCard bankCard = (BankCard) iterator.next();
			if (!bankCard.isBind()) {
				continue;
			}
			this.parentTask.owner.bankView
					.setVisibility(View.VISIBLE);
			this.parentTask.owner.bankView
					.bindBankCard(bankCard);
			return;
		}
	}
}
