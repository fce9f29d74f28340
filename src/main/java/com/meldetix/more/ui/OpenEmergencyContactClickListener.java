/*
 * Opens QDWUpdatePWDUI with the meldetix_emerjincy_contact_view layout id, sharing that screen
 * with the password editors below.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.R;

class OpenEmergencyContactClickListener implements View.OnClickListener {

	final QDWSafeCenterUI owner;

	OpenEmergencyContactClickListener(QDWSafeCenterUI ui) {
		this.owner = ui;
	}

	@Override
	public void onClick(View view) {
		QDWUpdatePWDUI.launch(this.owner,
				R.layout.meldetix_emerjincy_contact_view);
	}
}
