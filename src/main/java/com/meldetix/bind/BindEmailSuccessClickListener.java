/*
 * Reuses submitEmail with an empty string when the success screen is confirmed, so this click
 * reaches implementations through the same callback as a real address.
 */
package com.meldetix.bind;

import android.view.View;

class BindEmailSuccessClickListener implements View.OnClickListener {
	final BindEmailSuccessView view;
	
	BindEmailSuccessClickListener(BindEmailSuccessView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		
		view.listener.submitEmail("");
	}
	
}
