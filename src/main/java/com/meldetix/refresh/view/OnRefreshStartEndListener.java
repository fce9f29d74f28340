/*
 * Callback pair that receives the PullToRefreshBase view at a refresh's start and at its end.
 */
package com.meldetix.refresh.view;

public interface OnRefreshStartEndListener {

	public void onRefreshStart(PullToRefreshBase refreshView);
	public void onRefreshEnd(PullToRefreshBase refreshView);
}
