/*
 * Timer callback that runs on the Timer's own thread. It posts each tick to the view's UI thread,
 * because the button may only be changed there.
 */
package com.meldetix.bind;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final BindPhoneSecondView view;
	
	CountdownTask(BindPhoneSecondView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		view.post(new CountdownRunnable(this));
	}
}
