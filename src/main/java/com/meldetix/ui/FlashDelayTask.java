/*
 * Waits one second on the running thread, then posts FlashNavigateTask to the UI thread; an
 * interrupted sleep silently skips navigation.
 */
package com.meldetix.ui;

class FlashDelayTask implements Runnable {
	final MeldeTixFlashUI ui;

	FlashDelayTask(MeldeTixFlashUI ui) {
		this.ui = ui;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000L);
			ui.runOnUi(new FlashNavigateTask(this));
		} catch (Exception ie) {

		}
	}
}
