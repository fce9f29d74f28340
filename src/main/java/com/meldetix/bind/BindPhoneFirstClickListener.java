/*
 * Handles "next" on the first phone-binding step. An empty trimmed number shows a toast. Otherwise
 * submitPhone receives the first-step view and the trimmed number.
 */
package com.meldetix.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class BindPhoneFirstClickListener implements View.OnClickListener {

	final BindPhoneFirstView view;
	
	BindPhoneFirstClickListener(BindPhoneFirstView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(view.phoneInput.getText().toString().trim())){
			Toast.makeText(view.getContext(), view.getContext().getString(R.string.phonenumber_cannot_null), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The number is only checked for being non-empty. No format check is done before it is
		// handed on.
		view.listener.submitPhone(this.view, view.phoneInput.getText().toString().trim());
	}

}
