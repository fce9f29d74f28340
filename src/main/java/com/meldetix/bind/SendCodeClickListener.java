/*
 * Sends a tap on the send-code button to requestVerifyCode, with the second-step view as source.
 */
package com.meldetix.bind;

import android.view.View;

class SendCodeClickListener implements View.OnClickListener {

	final BindPhoneSecondView view;
	
	SendCodeClickListener(BindPhoneSecondView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.listener.requestVerifyCode(this.view);
	}

}
