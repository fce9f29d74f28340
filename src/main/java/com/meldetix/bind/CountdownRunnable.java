/*
 * Runs one countdown tick on the UI thread. It decrements the view's countdown and shows the new
 * value with the resend suffix. At 0 or below, it stops the timer and restores the send-code
 * button.
 */
package com.meldetix.bind;

import com.meldetix.R;

class CountdownRunnable implements Runnable {

	final CountdownTask task;
	
	CountdownRunnable(CountdownTask task){
		this.task = task;
	}
	
	@Override
	public void run() {
		// Pre-decrement: a count of 61 is shown as 60 on the first tick.
		task.view.timeButton.setText(new StringBuilder(String.valueOf(--task.view.countdown)).
				append(task.view.getContext().getString(R.string.verfy_resend)).toString());
		
		// The button is relabelled twice on the last tick. The send-code text written here
		// replaces the "0" label set just above.
		if (task.view.countdown <= 0) {
			task.view.timerTask.cancel();
			task.view.timer.cancel();
			
			task.view.timeButton.setEnabled(true);
			task.view.timeButton.setText(task.view.getContext().getString(R.string.send_verfycode));
		}
	}

}
