package com.meldetix.normal.view;

class CountdownRefreshRunnable implements Runnable {
	final CountdownTask task;
	CountdownRefreshRunnable(CountdownTask _task){
		task = _task;
	}
	@Override
	public void run() {
		task.owner.refreshTime();
	}
}
