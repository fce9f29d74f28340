/*
 * Handles a list-page reply for the ZhaiQuan screen, where category and pageIndex are the tab and
 * page that were requested. It calls ui.onDataError(), forwards every reply with its code and JSON
 * to a ZhaiQuanListUpdater on the UI thread, and returns true.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class ZhaiQuanListCallback implements ResponseListener
{
	private final int category, pageIndex;
	final QDWZhaiQuanZRUI ui;
	
	ZhaiQuanListCallback(QDWZhaiQuanZRUI ui, int type, int page)
	{
		this.ui = ui;
		category = type;
		pageIndex = page;
	}
	
	@Override
	public boolean onResponse(final int code, final Response response, final JSONObject json)
	{
		Logger.log(LogLevel.D, "zj", "zhaiquan------>:" + code + "  json : " + json);
		
		ui.onDataError();
		
		ui.runOnUi(new ZhaiQuanListUpdater(this,category,code,json,pageIndex));

		return true;
	}

}
