/*
 * Lists the ends that may be pulled, each with the int the ptrMode attribute uses. Its predicates
 * tell the base layout which loading layouts to add and which drags to accept.
 */
package com.meldetix.refresh.view;

/**
 * Which ends of the list may be pulled to refresh. The int values are those of the ptrMode attr.
 */
public enum RefreshMode {

	DISABLED(0),

	/** Pull down from the top: {@link OnRefreshStartEndListener#onRefreshStart}. */
	PULL_FROM_START(1),

	/** Pull up from the bottom: {@link OnRefreshStartEndListener#onRefreshEnd}. */
	PULL_FROM_END(2),

	/**
	 * Shows both layouts; each drag sets the base class's currentMode to one end.
	 */
	BOTH(3);

	private final int intValue;

	RefreshMode(int intValue) {
		this.intValue = intValue;
	}

	static RefreshMode getDefault() {
		return PULL_FROM_START;
	}

	/**
	 * A value that matches no constant, such as 7, gives PULL_FROM_START.
	 */
	static RefreshMode mapIntToValue(final int modeInt) {
		for (RefreshMode value : RefreshMode.values()) {
			if (modeInt == value.intValue) {
				return value;
			}
		}
		return getDefault();
	}

	boolean permitsPullToRefresh() {
		return this != DISABLED;
	}

	boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean showFooterLoadingLayout() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
