/*
 * Task posted to the UI thread so the owning view redraws its countdown text.
 */
package com.meldetix.normal.view;

class CountdownRefreshRunnable implements Runnable {
	final CountdownTask task;
	CountdownRefreshRunnable(CountdownTask task){
		this.task = task;
	}
	@Override
	public void run() {
		task.owner.refreshTime();
	}
}
