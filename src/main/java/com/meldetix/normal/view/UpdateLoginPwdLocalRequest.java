/*
 * Request whose getUrl updates the login password locally with its MD5 hash. It returns a literal
 * JSON result, "0" on success and "-1" otherwise; optInt reads the string "0" as 0.
 */
package com.meldetix.normal.view;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.net.BaseTask;
import com.meldetix.support.Md5Util;

import org.json.JSONObject;

class UpdateLoginPwdLocalRequest extends BaseTask{
final QDWUpdateLoginPWD owner;
private final String password;
UpdateLoginPwdLocalRequest(QDWUpdateLoginPWD owner, int type, String password){
	super(type);
	this.owner = owner;
	this.password = password;
}
	@Override
	public String getUrl() {
		return QDWMasterMGR.getInstance().updateLoginPwd(Md5Util.md5(password)) ? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
	}
	@Override
	public void parseResult(JSONObject json) {
		super.parseResult(json);
	}
}
