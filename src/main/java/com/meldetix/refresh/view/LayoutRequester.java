/*
 * Runnable that calls requestLayout on the refresh view it holds, so a layout pass can be queued
 * by posting it rather than requested inline.
 */
package com.meldetix.refresh.view;

/**
 * Simple Runnable which will invoke requestLayout() on the View.
 */
class LayoutRequester implements Runnable {
	final PullToRefreshBase refreshView;

	LayoutRequester(PullToRefreshBase refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.requestLayout();
	}
}
