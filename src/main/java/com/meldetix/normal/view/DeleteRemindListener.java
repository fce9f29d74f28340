/*
 * Handles the delete button of the cancel-remind dialog. It tells the callback the remind is gone
 * and restores the button's add-remind look, the one initView uses when no remind exists.
 */
package com.meldetix.normal.view;

import android.content.DialogInterface;
import android.graphics.Color;

import com.meldetix.R;

class DeleteRemindListener implements DialogInterface.OnClickListener{
final RemindCountdownView owner;
DeleteRemindListener(RemindCountdownView owner){
	this.owner = owner;
}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.callback.onRemindChanged(false, null);
		owner.actionButton.setText(owner.getContext().getString(R.string.add_remind));
		owner.actionButton.setTextColor(Color.parseColor("#6fc194"));
		owner.actionButton.setBackgroundResource(R.drawable.meldetix_add_remind_button);
	}
}
