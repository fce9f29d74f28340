package com.meldetix.normal.view;

import android.view.View;

class RemindButtonClickListener implements View.OnClickListener{

	final RemindCountdownView owner;
	RemindButtonClickListener(RemindCountdownView _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		if (owner.callback.isRemindAdded()) owner.showCancelDialog();
		else{
			owner.showSettingDialog();
		}
	}
}
