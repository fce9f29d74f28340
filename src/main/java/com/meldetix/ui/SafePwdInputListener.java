/*
 * Checks the withdrawal form. An empty password shows a prompt, and anything else goes to
 * owner.submitWithdraw.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.recharge.view.OnTixianSubmitListener;

class SafePwdInputListener implements OnTixianSubmitListener {
	final MeldeTixTiXianUI owner;

	SafePwdInputListener(MeldeTixTiXianUI owner) {
		this.owner = owner;
	}

	@Override
	public void onSubmit(String money, String password) {
		// Only the password is checked here. The amount is passed on unchecked.
		if (TextUtils.isEmpty(password)) {
			owner.showMessage(owner.getString(R.string.please_input_safe_pwd));
		} else {
			owner.submitWithdraw(money, password);
		}
	}
}
