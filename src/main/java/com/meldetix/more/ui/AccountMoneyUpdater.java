/*
 * Runs through QDWAccountMoneyUI.runOnUi. It parses the reply into a QDWWeathMM, stores it as the
 * screen's wealthMM, shows its account money in pleaseWaitText and hands the same model to the
 * QDWWealthMGR singleton.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.model.QDWWeathMM;

import org.json.JSONObject;

class AccountMoneyUpdater implements Runnable
{
	final AccountMoneyCallback owner;
	private final JSONObject json;
	
	AccountMoneyUpdater(AccountMoneyCallback owner, JSONObject json)
	{
		this.owner = owner;
		this.json = json;
	}

	@Override
	public void run()
	{
		owner.ui.wealthMM = QDWWeathMM.jsonToModel(json);
		owner.ui.pleaseWaitText.setText(owner.ui.wealthMM.getAccountMoney());
		QDWWealthMGR.getInstance().updateWealth(owner.ui.wealthMM);
	}

}
