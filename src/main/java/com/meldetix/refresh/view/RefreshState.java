/*
 * PullToRefreshBase.setState stores one of these and runs its hook, except OVERSCROLLING, which it
 * only records.
 */
package com.meldetix.refresh.view;

/**
 * The states a pull goes through.
 */
public enum RefreshState {

	RESET,

	/** Pulled, but not far enough to refresh on release. */
	PULL_TO_REFRESH,

	/** Pulled far enough: releasing refreshes. */
	RELEASE_TO_REFRESH,

	REFRESHING,

	/** An over-scroll fling past the edge of the list is showing a loading layout. */
	OVERSCROLLING
}
