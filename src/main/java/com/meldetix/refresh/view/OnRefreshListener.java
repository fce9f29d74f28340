/*
 * Callback whose onRefresh receives the PullToRefreshBase view it concerns.
 */
package com.meldetix.refresh.view;

public interface OnRefreshListener {

	public void onRefresh(PullToRefreshBase refreshView);
}
