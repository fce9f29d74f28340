/*
 * Email listener for the final step: submitEmail ignores the address and only closes the bind
 * email screen.
 */
package com.meldetix.more.ui;

class BindEmailFinishListener implements com.meldetix.bind.BindEmailListener {
	final QDWBindEmailUI bindEmailUI;
	BindEmailFinishListener(QDWBindEmailUI qDWBindEmailUI) {
		bindEmailUI = qDWBindEmailUI;
	}

	@Override
	public void submitEmail(String email) {
		bindEmailUI.finish();
	}
	
}
