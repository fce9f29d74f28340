/*
 * Click handler on QDWSafeCenterUI that starts QDWBindEmailUI as a new activity, using the
 * safe-center screen as its context.
 */
package com.meldetix.more.ui;

import android.content.Intent;
import android.view.View;

class OpenBindEmailClickListener implements View.OnClickListener {

	final QDWSafeCenterUI owner;

	OpenBindEmailClickListener(QDWSafeCenterUI ui) {
		this.owner = ui;
	}

	@Override
	public void onClick(View view) {
		this.owner.startActivity(new Intent(this.owner,
				QDWBindEmailUI.class));
	}
}
