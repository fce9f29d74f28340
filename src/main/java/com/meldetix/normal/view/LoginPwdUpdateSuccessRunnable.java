/*
 * Runs after a successful login-password update. It finishes the hosting screen, then shows a
 * success toast. The owner's context must be an Activity, or the cast throws.
 */
package com.meldetix.normal.view;

import android.app.Activity;
import android.widget.Toast;

import com.meldetix.R;

class LoginPwdUpdateSuccessRunnable implements Runnable{
final UpdateLoginPwdChainCallback callback;
LoginPwdUpdateSuccessRunnable(UpdateLoginPwdChainCallback callback){
	this.callback = callback;
}
	@Override
	public void run() {
		((Activity)callback.owner.getContext()).finish();
		Toast.makeText(callback.owner.getContext()
				, callback.owner.getContext().getString(R.string.login_password_update_sucess), Toast.LENGTH_SHORT).show();
	}
}
