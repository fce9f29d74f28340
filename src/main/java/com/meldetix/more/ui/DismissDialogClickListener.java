package com.meldetix.more.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final QDWSelectBankUI owner;

	DismissDialogClickListener(QDWSelectBankUI ui) {
		this.owner = ui;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
