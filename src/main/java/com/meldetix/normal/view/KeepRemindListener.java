/*
 * Keep-remind button of the cancel dialog: just closes it, leaving the remind and button
 * unchanged.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;

class KeepRemindListener implements DialogInterface.OnClickListener{
final RemindCountdownView owner;
KeepRemindListener(RemindCountdownView owner){
	this.owner = owner;
}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
