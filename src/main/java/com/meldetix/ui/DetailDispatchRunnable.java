/*
 * Runs on the UI thread and sends the detail JSON to the owner's display method chosen by
 * owner.detailType.
 */
package com.meldetix.ui;

import org.json.JSONObject;

class DetailDispatchRunnable implements Runnable {
	final DetailResponseCallback parent;
	private final JSONObject json;
	private final boolean refresh;

	DetailDispatchRunnable(DetailResponseCallback parent, JSONObject json, boolean refresh) {
		this.parent = parent;
		this.json = json;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		// Cases 0, 1 and 2 match the values of DetailType PRODUCT, RISK and RECORD. Any other
		// value does nothing.
		switch (parent.owner.detailType) {
			case 0: {
				parent.owner.showLoanInfo(json);
				break;
			}

			case 1: {
				parent.owner.showRiskControl(json);
				break;
			}

			case 2: {
				// Only the invest list takes the refresh flag.
				parent.owner.showInvests(json, refresh);
				break;
			}

			default: {
				break;
			}
		}
	}
}
