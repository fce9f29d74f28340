/*
 * A network step that sends the signed-in user's id and a token in an HTTP GET and returns the
 * reply body. If anything throws, it returns null, which AsyncLoader reports as resultCode -1.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class BankChangeRequest extends BaseRequest
{
	final QDWAccountMoneyUI ui;
	
	BankChangeRequest(QDWAccountMoneyUI ui, int requestID)
	{
		super(requestID);
		this.ui = ui;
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
			
			// The token is the MD5 of the user id followed by a fixed suffix, so it depends only
			// on the user.
			String token = Md5Util.md5(userID + "YOUR_TOKEN_SALT");
			json.put("token", token);
			String param = json.toUrlEncoded();
			data = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20033&router=" + param);
		}
		catch (Exception e) 
		{ 
			
		}
		return data;
	}

}
