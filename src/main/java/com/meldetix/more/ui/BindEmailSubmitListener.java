/*
 * Email listener for the entry step: submitEmail passes the typed address straight to
 * QDWBindEmailUI.bindEmail.
 */
package com.meldetix.more.ui;

class BindEmailSubmitListener implements com.meldetix.bind.BindEmailListener {
	final QDWBindEmailUI bindEmailUI;
	BindEmailSubmitListener(QDWBindEmailUI qDWBindEmailUI) {
		bindEmailUI = qDWBindEmailUI;
	}

	@Override
	public void submitEmail(String email) {
		bindEmailUI.bindEmail(email);
	}
	
}
