/*
 * Remind button click: opens the cancel dialog when a remind is set, otherwise the setting dialog.
 */
package com.meldetix.normal.view;

import android.view.View;

class RemindButtonClickListener implements View.OnClickListener{

	final RemindCountdownView owner;
	RemindButtonClickListener(RemindCountdownView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.callback.isRemindAdded()) owner.showCancelDialog();
		else{
			owner.showSettingDialog();
		}
	}
}
