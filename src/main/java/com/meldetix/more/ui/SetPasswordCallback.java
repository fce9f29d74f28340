/*
 * Drives the pattern-lock steps on QDWSetPasswordUI. The first draw switches passwordView to the
 * confirm stage, a mismatch sends it back to the set stage, and a confirmed pattern is stored. A
 * wrong pattern only shows a message, while a verified pattern shows one and closes the screen.
 */
package com.meldetix.more.ui;

import com.meldetix.R;
import com.meldetix.codec.PasswordEncoder;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.password.view.PatternListener;
import com.meldetix.support.Md5Util;

class SetPasswordCallback implements PatternListener {

	final QDWSetPasswordUI owner;

	SetPasswordCallback(QDWSetPasswordUI ui) {
		this.owner = ui;
	}

	@Override
	public void onFirstDraw(String pattern) {
		this.owner.passwordView.showResetMode();
		this.owner.showMessage(this.owner
				.getString(R.string.please_sure_pwd_again));
	}

	@Override
	public void onPatternWrong() {
		this.owner.showMessage(this.owner
				.getString(R.string.unlock_password_faield));
	}

	@Override
	public void onPatternConfirmed(String pattern) {

		// The confirmed pattern is first run through PasswordEncoder and then MD5-hashed. The hash
		// is kept in newPassword and handed to updateShouShiPwd before the screen finishes.
		pattern = PasswordEncoder.encode(pattern);
		this.owner.newPassword = Md5Util.md5(pattern);
		QDWMasterMGR.getInstance().updateShouShiPwd(
				this.owner.newPassword);
		this.owner.showMessage(this.owner
				.getString(R.string.password_set_sucess));
		this.owner.finish();
	}

	@Override
	public void onPatternMismatch() {
		this.owner.passwordView.showSetPasswordMode();
		this.owner.showMessage(this.owner
				.getString(R.string.twice_password_not_same));
	}

	@Override
	public void onPatternVerified() {
		this.owner.showMessage(this.owner
				.getString(R.string.unlock_password_sucess));
		this.owner.finish();
	}
}
