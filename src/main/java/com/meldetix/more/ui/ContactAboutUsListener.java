/*
 * Maps download state events for the contact us screen. Start and success do nothing, failure
 * calls onDataRefresh, and cancel calls onDataError on the screen.
 */
package com.meldetix.more.ui;

import com.meldetix.listener.DownloadStateListener;

/**
 * 联系我们界面的下载状态监听器
 * 
 * @ClassName: ContactAboutUsListener
 * 
 */
class ContactAboutUsListener implements DownloadStateListener {
	
	final QDWContactAboutUSUI contactAboutUsUI;

	ContactAboutUsListener(QDWContactAboutUSUI qDWContactAboutUSUI) {
		contactAboutUsUI = qDWContactAboutUSUI;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {
		contactAboutUsUI.onDataRefresh();
	}

	@Override
	public void onCancel() {
		contactAboutUsUI.onDataError();
	}

}
