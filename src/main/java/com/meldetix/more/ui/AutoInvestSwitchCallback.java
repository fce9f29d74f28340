/*
 * Handles the reply to the auto-invest on/off request, where openFlag is the state the user asked
 * for. Result 1 applies that state on the UI thread through AutoInverstToggleTask. Any other
 * result on code 0 restores the checkbox to !openFlag and shows a message. A non-zero code shows
 * the generic failure and returns false.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class AutoInvestSwitchCallback implements ResponseListener
{
	final QDWAutoInverstUI ui;
	private final boolean openFlag;
	
	AutoInvestSwitchCallback(QDWAutoInverstUI ui, boolean openFlag)
	{
		this.ui = ui;
		this.openFlag = openFlag;
	}

	@Override
	public boolean onResponse(final int code, final Response response, final JSONObject json)
	{
		// The log label depends on openFlag and is followed by the code and the raw body.
		Logger.log(LogLevel.D, "zj", "20017-------------> " + (openFlag ? " \u6253\u5f00" : "\u5173\u95ed") + code + "   json : " + json);
    	
    	ui.onDataError();
    	
    	if(code == 0)
    	{
    		if(json.optInt("result") == 1)
    		{
    			ui.runOnUi(new AutoInverstToggleTask(this,openFlag));
    		}
    		else
    		{
    			// revert the switch when the server rejects the change
    			ui.runOnUi(new Runnable() {
    				@Override
    				public void run() {
    					// The listener is detached before setChecked, so the revert is not handled
    					// as a user toggle. A fresh InverstSwitchListener is attached afterwards.
    					ui.autoInverstCheckBox.setOnCheckedChangeListener(null);
    					ui.autoInverstCheckBox.setChecked(!openFlag);
    					ui.autoInverstCheckBox.setOnCheckedChangeListener(new InverstSwitchListener(ui));
    				}
    			});
    			// A missing or empty msg falls back to R.string.settting_failed.
    			String msg = !TextUtils.isEmpty(json.optString("msg")) ? json.optString("msg") : ui.getString(R.string.settting_failed);
    			ui.showMessage(msg);
    		}

    	}
    	else
    	{
    		ui.showMessage(ui.getString(R.string.settting_failed));
    		return false;
    	}
    	return true;
	}
}
