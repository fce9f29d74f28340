/*
 * Handles the reply to the auto-invest settings request. After ui.onDataError(), a code 0 reply
 * with result 1 closes the screen and returns true. A code 0 reply with any other result shows a
 * message and returns false. A non-zero code returns false without any message.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class AutoInvestSettingsCallback implements ResponseListener
{

	final QDWAutoInverstUI ui;
	
	AutoInvestSettingsCallback(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}
	
	@Override
	public boolean onResponse(final int code, final Response response, final JSONObject json)
	{
		// Logs the code and raw body alongside the auto-invest flag currently cached in
		// QDWWealthMGR, so the server reply can be compared with the local state.
		Logger.log(LogLevel.D, "zj", "20018-------------> " + code + "   json : " + json + "  current status " + QDWWealthMGR.getInstance().getWealthMM().getAutoInverst());
		
		ui.onDataError();
		
		if(code == 0)
    	{
    		if(json.optInt("result") == 1)
    		{
    			ui.finish();
    			return true;
    		}
			// optString returns an empty string when msg is missing, so a missing or empty msg
			// falls back to R.string.settting_failed.
			ui.showMessage(!TextUtils.isEmpty(json.optString("msg")) ? json.optString("msg") : ui.getString(R.string.settting_failed));
    	}
    	return false;
	}

}
