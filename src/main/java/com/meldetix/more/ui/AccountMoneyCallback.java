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
	public boolean onResponse(final int code, final Response RES, final JSONObject JSON)
	{
		ui.onDataError();
		
		if(code == 0)
		{
			if(JSON != null)
			{
				ui.runOnUi(new AccountMoneyUpdater(this,JSON));
			}
		}
		return true;
	}

}
