/*
 * Turns the smooth-scroll finish callback into a call to onScrollFinished on the refresh view it
 * was built with, so a scroll animation can report that it completed.
 */
package com.meldetix.refresh.view;

/**
 * Listener that notifies the refresh view once a smooth scroll has finished.
 */
class BaseScrollFinishedListener implements OnSmoothScrollFinishedListener {

	final PullToRefreshBase refreshView;

	BaseScrollFinishedListener(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void onSmoothScrollFinished() {
		refreshView.onScrollFinished();
	}
}
