/*
 * Confirms the user's current password before a reset. It hashes the trimmed input with MD5 and
 * compares it with the stored master password, then opens the set-password screen in RESET mode or
 * shows an error toast.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.more.ui.PasswordMode;
import com.meldetix.more.ui.QDWSetPasswordUI;
import com.meldetix.support.Md5Util;

class HandPwdVerifyListener implements DialogInterface.OnClickListener{
	final QDWUpdateHandPWD owner;
	HandPwdVerifyListener(QDWUpdateHandPWD owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// Dismissed first so the dialog closes whether or not the check passes.
		dialog.dismiss();
		String password = owner.inputView.getText().toString().trim();
		if (Md5Util.md5(password).equals(QDWMasterMGR.getInstance().getMasterInfo().getPassword())) {
			QDWSetPasswordUI.launch(owner.getContext(), PasswordMode.RESET);
		} else {
			Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
		}
	}
}
