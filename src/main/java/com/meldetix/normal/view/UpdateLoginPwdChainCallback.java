/*
 * Handles each response in the login-password update chain, posting a success or failure task onto
 * the owner.
 */
package com.meldetix.normal.view;

import com.meldetix.net.BaseTask;
import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class UpdateLoginPwdChainCallback implements ResponseListener{

final QDWUpdateLoginPWD owner;
private final BaseTask request;

UpdateLoginPwdChainCallback(QDWUpdateLoginPWD owner, BaseTask request){
	this.owner = owner;
	this.request = request;
}
	@Override
	public boolean onResponse(int result, Response response,
			JSONObject json) {
		boolean isOK = true;
		Logger.log(LogLevel.D,"zj","onExcuteChainCallBack------->: "+result+"  json : "+json);
		// Called on every response, before any result is checked.
		owner.listener.onCancel();
		if(response.tag.equals(request.tag)){
			// For the tracked request, success needs both a zero transport result and a zero
			// result field.
			if(result == 0 && json.optInt("result") == 0){
				owner.post(new LoginPwdUpdateSuccessRunnable(this));
			}
		}else{
			// Any other request in the chain fails unless it returns result 1; a failure makes
			// this method return false.
			if(!(result == 0 && json != null && json.optInt("result") == 1)){
				owner.post(new PasswordFailToastTask(this));
				isOK = false;
			}
		}
		return isOK;
	}

}
