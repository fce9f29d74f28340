/*
 * Posted by FlashDelayTask after its one-second wait to call showGuideOrEnter on the UI thread.
 */
package com.meldetix.ui;

class FlashNavigateTask implements Runnable {
	final FlashDelayTask task;

	FlashNavigateTask(FlashDelayTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.ui.showGuideOrEnter();
	}
}
