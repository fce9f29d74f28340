/*
 * Dialog button handler that just closes the dialog, taking no other action.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;

class HandPwdDismissListener implements DialogInterface.OnClickListener{
final QDWUpdateHandPWD owner;
HandPwdDismissListener(QDWUpdateHandPWD owner){
	this.owner = owner;
}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
