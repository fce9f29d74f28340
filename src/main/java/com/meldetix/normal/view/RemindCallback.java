/*
 * Holds the remind state that the countdown view reads and updates.
 */
package com.meldetix.normal.view;

public interface RemindCallback {
	void onFiveMinutesLeft();

	void onRemindChanged(boolean isSetRemind, String startBidTime);

	boolean isRemindAdded();
}
