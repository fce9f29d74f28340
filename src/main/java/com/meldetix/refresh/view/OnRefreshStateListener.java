/*
 * Callback told a refresh view's new RefreshState together with the RefreshMode it had before.
 */
package com.meldetix.refresh.view;

public interface OnRefreshStateListener {

	public void onStateChanged(PullToRefreshBase refreshView, RefreshState state, RefreshMode oldMode);

}
