/*
 * Applies the bind email outcome on the UI thread, and does nothing unless the result code is 0
 * and JSON came back.
 */
package com.meldetix.more.ui;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;

import org.json.JSONObject;

class BindEmailResultRunnable implements Runnable {
	
	final BindEmailCallback callback;
	private final int resultCode;
	private final JSONObject response;
	private final String email;
	
	BindEmailResultRunnable(BindEmailCallback bindEmailCallback, int code,
			JSONObject json, String email) {
		callback = bindEmailCallback;
		resultCode = code;
		response = json;
		this.email = email;
	}

	@Override
	public void run() {
		if (resultCode == 0 && response != null) {
			// Result 1 stores the email in QDWMasterMGR, retitles the header to verfy_info and
			// moves to page 1. Result 0 shows register_failed, and so does a missing result field,
			// because optInt reads it as 0. Result -3 shows this_emial_already_binded, and other
			// values show nothing.
			int emailResult = response.optInt("result");
			switch (emailResult) {
			case 1:
				QDWMasterMGR.getInstance().updateEmail(email);
				callback.bindEmailUI.getHeaderViews().titleView.setText(callback.bindEmailUI.getString(R.string.verfy_info));
				callback.bindEmailUI.viewPager.setCurrentItem(1);
				break;
			case 0:
				callback.bindEmailUI.showMessage(callback.bindEmailUI.getString(R.string.register_failed));
				break;
			case -3:
				callback.bindEmailUI.showMessage(callback.bindEmailUI.getString(R.string.this_emial_already_binded));
			default:
				break;
			}
		}
	}
	
	
}
