/*
 * Receives the repayment plan response and always calls onDataError on the screen first. Only when
 * the result code is 0 and JSON is present does it post a BackMoneyPlanRunnable through runOnUi,
 * so showPlanList runs on the UI thread. It returns true in every case.
 */
package com.meldetix.more.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;

import org.json.JSONObject;

class BackMoneyPlanCallback implements ResponseListener {
	
	final QDWBackMoneyPlanUI backMoneyPlanUI;
	
	BackMoneyPlanCallback(QDWBackMoneyPlanUI qDWBackMoneyPlanUI) {
		backMoneyPlanUI = qDWBackMoneyPlanUI;
	}
	
	@Override
	public boolean onResponse(int resultCode, Response rawResponse, final JSONObject response) {
		backMoneyPlanUI.onDataError();
		if (resultCode == 0 && response !=null) {
			backMoneyPlanUI.runOnUi(new BackMoneyPlanRunnable(this, response));
		}
		return true;
	}
	
}
