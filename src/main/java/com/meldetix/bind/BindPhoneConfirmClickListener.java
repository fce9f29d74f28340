/*
 * Checks the second step of phone binding. The trimmed password is MD5-hashed and compared with
 * the stored hash, and the verification code must be non-empty. Each failure shows a toast and
 * stops. On success, submitPhone gets this view as source and the trimmed code as its second
 * argument.
 */
package com.meldetix.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.Md5Util;

class BindPhoneConfirmClickListener implements View.OnClickListener {

	final BindPhoneSecondView view;
	
	BindPhoneConfirmClickListener(BindPhoneSecondView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		String inputText = Md5Util.md5(view.passwordInput.getText().toString().trim());
		if(!inputText.equals(QDWMasterMGR.getInstance().getMasterInfo().getPassword())) {
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.your_input_login_pwd_error), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The code is checked only for being empty after trimming. Its length and characters are
		// not checked.
		String verifyCode = view.verifyInput.getText().toString().trim();
		if(TextUtils.isEmpty(verifyCode)){
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.verfy_code_cannot_null), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Passing the second-step view as source lets the implementation tell this call from the
		// first step's.
		this.view.listener.submitPhone(this.view, verifyCode);
	}
}
