/*
 * Carries one repayment plan JSON response onto the UI thread and hands it to showPlanList,
 * reaching the screen through the callback's field.
 */
package com.meldetix.more.ui;

import org.json.JSONObject;

class BackMoneyPlanRunnable implements Runnable {
	
	final BackMoneyPlanCallback callback;
	private final JSONObject response;
	
	BackMoneyPlanRunnable(BackMoneyPlanCallback backMoneyPlanCallback,
			JSONObject json) {
		callback = backMoneyPlanCallback;
		response = json;
	}

	@Override
	public void run() {
		callback.backMoneyPlanUI.showPlanList(response);
	}
	
}
