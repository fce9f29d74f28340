/*
 * Checks the bind-email form before handing the address on. The typed password is trimmed,
 * MD5-hashed and compared with the stored password hash. Then the email must be non-empty and pass
 * EmailValidator. The first failing check shows a short toast and stops. Only when all three pass
 * does submitEmail receive the trimmed address.
 */
package com.meldetix.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.EmailValidator;
import com.meldetix.support.Md5Util;

class BindEmailClickListener implements View.OnClickListener{

	final BindEmailView view;

	BindEmailClickListener(BindEmailView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// The password check comes first. A wrong password is therefore reported even when the
		// email field is empty.
		String inputText = Md5Util.md5(view.passwordInput.getText().toString().trim());
		if(!inputText.equals(QDWMasterMGR.getInstance().getMasterInfo().getPassword())) {
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.your_input_login_pwd_error), Toast.LENGTH_SHORT).show();
			return;
		}
		
		String email = view.emailInput.getText().toString().trim();
		if(TextUtils.isEmpty(email)){
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.emial_cannot_null), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(!EmailValidator.getInstance().isValidEmail(email)) {
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.please_input_right_email_style), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The address passed on is the trimmed form, not the raw text in the field.
		view.listener.submitEmail(email);
	}
	
}
