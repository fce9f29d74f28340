/*
 * TimerTask that startCountdown schedules every second; it runs on the Timer's own thread and
 * leaves all counting to the posted runnable.
 */
package com.meldetix.register.view;

import java.util.TimerTask;

class SecondCountdownTask extends TimerTask {
    final QDWFGPhoneSecondView outerView;

    SecondCountdownTask(QDWFGPhoneSecondView view) {
        this.outerView = view;
    }

    public void run() {
        // Update the UI on the view's thread.
        this.outerView.post(new SecondCountdownRunnable(this));
    }
}
