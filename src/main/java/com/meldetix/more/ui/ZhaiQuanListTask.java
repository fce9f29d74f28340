/*
 * Requests one page of the ZhaiQuan list. getUrl() puts the user ID, page, type and an MD5 token
 * of the user ID plus a fixed suffix into a ClientInfoJson. It sends them URL-encoded in an HTTP
 * GET and returns the body, or null if any step throws.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class ZhaiQuanListTask extends BaseRequest
{
	private final int page;
	private final int type;
	final QDWZhaiQuanZRUI ui;
	
	ZhaiQuanListTask(QDWZhaiQuanZRUI ui, int requestID, int page, int type)
	{
		super(requestID);
		this.ui = ui;
		this.page = page;
		this.type = type;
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
			json.put("page", page);
			json.put("type", type);
			
			String token = Md5Util.md5(userID + "YOUR_TOKEN_SALT");
			json.put("token", token);
			String param = json.toUrlEncoded();
			data = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20023&router=" + param);
		}
		catch (Exception e) { }
		return data;
	}
}
