/*
 * Handles the bank-change check reply. It logs the code and body and calls ui.onDataError(). It
 * then passes the code and JSON to a BankChangeUpdater on the UI thread whatever the code is, and
 * returns false.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class BankChangeCallback implements ResponseListener
{
	final QDWAccountMoneyUI ui;
	
	BankChangeCallback(QDWAccountMoneyUI ui)
	{
		this.ui = ui;
	}
	
	
	@Override
	public boolean onResponse(final int code, final Response response, final JSONObject json)
	{
		Logger.log(LogLevel.D, "zj", "change ----server---data--->:" + code + "  json " + json);
		
		ui.onDataError();
		
		ui.runOnUi(new BankChangeUpdater(this,code,json));
		
		return false;
	}

}
