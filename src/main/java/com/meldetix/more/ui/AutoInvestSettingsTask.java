/*
 * Builds and sends the auto-invest settings request. getUrl() collects the user ID and fields of
 * ui.currentSetting into a ClientInfoJson and adds an MD5 token. It then URL-encodes everything
 * into the router parameter, performs an HTTP GET and returns the response body.
 */
package com.meldetix.more.ui;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseRequest;
import com.meldetix.support.Md5Util;
import com.meldetix.utils.http.ClientInfoJson;
import com.meldetix.utils.http.HttpUtils;

class AutoInvestSettingsTask extends BaseRequest
{
	final QDWAutoInverstUI ui;
	
	AutoInvestSettingsTask(QDWAutoInverstUI ui, int requestID)
	{
		super(requestID);
		this.ui = ui;
	}
	
	@Override
	public String getUrl()
	{
		// Any exception in the block below leaves this null, so getUrl() returns null instead of
		// throwing.
		String data = null;
		try 
		{
			ClientInfoJson json = new ClientInfoJson();
			int userID = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
			json.put("id", userID);
			json.put("load_money", ui.currentSetting.getDanciMoney());
			json.put("min_load_money", ui.currentSetting.getMinMoney());
			// Only the upper bound of the project-time range and the lower bound of the income
			// range are sent.
			json.put("deal_dateupper_limit", ui.currentSetting.getProjecyTime().max);
			json.put("money_rate_lower_limit", ui.currentSetting.getIncomeScope().min);
			json.put("retain_money", ui.currentSetting.getAccountSaveMoney());
			json.put("assign_able", ui.currentSetting.isZhuanRang());
			// The server field receives the inverse of ui.intelligent.
			json.put("yes_no_intelligence", !ui.intelligent);
			// The token hashes the user ID, then the single amount, then the fixed suffix, all
			// concatenated. For example, user 42 and amount 100 hash "42" + "100" + the suffix.
			String token = Md5Util.md5(String.valueOf(userID) + ui.currentSetting.getDanciMoney() + "YOUR_TOKEN_SALT");
			json.put("token", token);
			String param = json.toUrlEncoded();
			data = HttpUtils.httpGet("http://www.lender.example/App/Index?optype=20018&router=" + param);
		}
		catch (Exception e) {}

		return data;
	}

}
