package com.meldetix.normal.view;

import android.content.DialogInterface;

import com.meldetix.support.AppUtil;

class SetRemindListener implements DialogInterface.OnClickListener{
final RemindCountdownView owner;
SetRemindListener(RemindCountdownView _owner){
	owner = _owner;
}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.callback.onRemindChanged(true, AppUtil.getInstance().getNowString());
		dialog.dismiss();
	}
}
