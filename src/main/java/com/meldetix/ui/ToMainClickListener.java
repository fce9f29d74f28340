/*
 * Click handler that opens the main screen from the invest-success screen by calling
 * QDWMainUI.start with 2 and false.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.QDWMainUI;

class ToMainClickListener implements View.OnClickListener {
	final MeldeTixInverstSucesUI ui;

	ToMainClickListener(MeldeTixInverstSucesUI ui) {
		this.ui = ui;
	}

	@Override
	public void onClick(View v) {
		QDWMainUI.start(ui, 2, false);
	}
}
