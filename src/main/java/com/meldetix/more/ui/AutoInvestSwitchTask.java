/*
 * Sends the auto-invest on/off request. getUrl() puts the user ID, an MD5 token of that ID plus a
 * fixed suffix, and is_close into a ClientInfoJson and sends it URL-encoded in an HTTP GET. It
 * returns the body, or null if any step throws.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class AutoInvestSwitchTask extends BaseRequest
{
	final QDWAutoInverstUI ui;
	private final boolean openFlag;
	
	AutoInvestSwitchTask(QDWAutoInverstUI ui, int id, boolean openFlag)
	{
		super(id);
		this.ui = ui;
		this.openFlag = openFlag;
	}
	
	@Override
	public String getUrl()
	{
		String data = null;
		try 
		{
			int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			ClientInfoJson json = new ClientInfoJson();
			json.put("id", userID);
			String token = Md5Util.md5(userID + "YOUR_TOKEN_SALT");
			json.put("token", token);
			// is_close is the inverse of openFlag, so a request to turn the feature on sends
			// false.
			json.put("is_close", !openFlag);
			data = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20017&router=" + json.toUrlEncoded());
		}
		catch (Exception e) {}
		
		return data;
	}

}
