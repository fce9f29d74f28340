package com.meldetix.normal.view;

import com.meldetix.manager.not.compile.QDWMasterMGR;
import com.meldetix.task.BaseTask;

import org.json.JSONObject;

class UpdateLoginPwdLocalRequest extends BaseTask{
final QDWUpdateLoginPWD owner;
private final String password;
UpdateLoginPwdLocalRequest(QDWUpdateLoginPWD _owner, int type, String _password){
	super(type);
	owner = _owner;
	password = _password;
}
	@Override
	public String doTask() {
		return QDWMasterMGR.getInstance().updateLoginPwd(password) ? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
	}
	@Override
	public void onResult(JSONObject json) {
		super.onResult(json);
	}
}
