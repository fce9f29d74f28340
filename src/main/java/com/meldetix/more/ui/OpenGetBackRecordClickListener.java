/*
 * Click handler on the get-back screen that only calls rateWheel.toggleWheel(); it opens no other
 * screen.
 */
package com.meldetix.more.ui;

import android.view.View;

class OpenGetBackRecordClickListener implements View.OnClickListener {

	final QDWZhaiQuanGetBackUI owner;

	OpenGetBackRecordClickListener(
			QDWZhaiQuanGetBackUI ui) {
		this.owner = ui;
	}

	@Override
	public void onClick(View view) {
		this.owner.rateWheel.toggleWheel();
	}
}
