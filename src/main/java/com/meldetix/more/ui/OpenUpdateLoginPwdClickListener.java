/*
 * Opens QDWUpdatePWDUI with the meldetix_update_login_pwd_view layout id, so the shared screen
 * shows that form.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.R;

class OpenUpdateLoginPwdClickListener implements View.OnClickListener {

	final QDWSafeCenterUI owner;

	OpenUpdateLoginPwdClickListener(QDWSafeCenterUI ui) {
		this.owner = ui;
	}

	@Override
	public void onClick(View view) {
		QDWUpdatePWDUI.launch(this.owner,
				R.layout.meldetix_update_login_pwd_view);
	}
}
