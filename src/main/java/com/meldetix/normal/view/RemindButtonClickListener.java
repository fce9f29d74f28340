package com.meldetix.normal.view;

import android.graphics.Color;
import android.view.View;

import com.meldetix.R;

class RemindButtonClickListener implements View.OnClickListener{

	final RemindCountdownView owner;
	RemindButtonClickListener(RemindCountdownView _owner){
		owner = _owner;
	}
	@Override
	public void onClick(View arg0) {
		if (owner.callback.isRemindAdded()) owner.showCancelDialog();
		else{
			owner.actionButton.setText(owner.getContext().getString(R.string.remind_already_add));
			owner.actionButton.setTextColor(Color.parseColor("#999999"));
			owner.actionButton.setBackgroundResource(0);
			owner.showSettingDialog();
		}
	}
}
