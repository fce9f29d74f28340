/*
 * Dialog button handler on the flash screen that logs the master user out, closes the dialog and
 * starts QDWMainUI with the arguments 2 and false.
 */
package com.meldetix.ui;

import android.content.DialogInterface;

import com.meldetix.QDWMainUI;
import com.meldetix.manager.QDWMasterMGR;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final MeldeTixFlashUI ui;

	LogoutClickListener(MeldeTixFlashUI ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(final DialogInterface dialog, int which) {
		QDWMasterMGR.getInstance().logout();
		dialog.dismiss();
		QDWMainUI.start(ui, 2, false);
	}
}
