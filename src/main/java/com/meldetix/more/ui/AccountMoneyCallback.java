/*
 * Handles the account-money reply. It always calls ui.onDataError() first. Only on code 0 with a
 * non-null body does it pass the JSON to an AccountMoneyUpdater through ui.runOnUi, and it always
 * returns true.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class AccountMoneyCallback implements ResponseListener
{
	final QDWAccountMoneyUI ui;
	
	AccountMoneyCallback(QDWAccountMoneyUI ui)
	{
		this.ui = ui;
	}

	@Override
	public boolean onResponse(final int code, final Response response, final JSONObject json)
	{
		ui.onDataError();
		
		if(code == 0)
		{
			if(json != null)
			{
				ui.runOnUi(new AccountMoneyUpdater(this,json));
			}
		}
		return true;
	}

}
