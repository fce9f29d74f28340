/*
 * Yes button of the setting dialog. It switches the remind button to its added look and reports
 * the remind to the callback with the current time string, then closes the dialog.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;
import android.graphics.Color;

import com.meldetix.R;
import com.meldetix.support.AppUtil;

class SetRemindListener implements DialogInterface.OnClickListener{
final RemindCountdownView owner;
SetRemindListener(RemindCountdownView owner){
	this.owner = owner;
}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.actionButton.setText(owner.getContext().getString(R.string.remind_already_add));
		owner.actionButton.setTextColor(Color.parseColor("#999999"));
		owner.actionButton.setBackgroundResource(0);
		owner.callback.onRemindChanged(true, AppUtil.getInstance().getNowString());
		dialog.dismiss();
	}
}
