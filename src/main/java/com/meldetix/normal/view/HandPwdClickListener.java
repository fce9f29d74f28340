/*
 * Opens the owner's password-verify dialog when the attached view is clicked.
 */
package com.meldetix.normal.view;

import android.view.View;

class HandPwdClickListener implements View.OnClickListener{
	final QDWUpdateHandPWD owner;
	HandPwdClickListener(QDWUpdateHandPWD owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.showVerifyDialog();
	}
}
