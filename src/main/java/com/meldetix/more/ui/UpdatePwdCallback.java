/*
 * Reacts to the password-update outcome on QDWUpdatePWDUI: success finishes the screen, failure
 * calls onDataRefresh, cancel calls onDataError, and start does nothing.
 */
package com.meldetix.more.ui;

import com.meldetix.listener.DownloadStateListener;

class UpdatePwdCallback implements DownloadStateListener {

	final QDWUpdatePWDUI owner;

	UpdatePwdCallback(QDWUpdatePWDUI ui) {
		this.owner = ui;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess() {
		this.owner.finish();
	}

	@Override
	public void onFailure() {
		this.owner.onDataRefresh();
	}

	@Override
	public void onCancel() {
		this.owner.onDataError();
	}
}
