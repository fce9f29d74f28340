/*
 * Runs on the UI thread once per countdown tick of QDWFGPhoneSecondView. It lowers secondsLeft by
 * one and shows the new count followed by the resend text on the time button. When the count
 * reaches zero, it stops the timer and restores the button so a new code can be requested.
 */
package com.meldetix.register.view;

import android.widget.Button;

import com.meldetix.R;

class SecondCountdownRunnable implements Runnable {
    final SecondCountdownTask task;

    SecondCountdownRunnable(SecondCountdownTask task) {
        this.task = task;
    }

    public void run() {
        Button button = this.task.outerView.timeButton;
        QDWFGPhoneSecondView secondView = this.task.outerView;
        // Starting from 61, the first tick shows 60 and the 61st tick brings the count to 0.
        secondView.secondsLeft = (secondView.secondsLeft - 1);
        button.setText((String.valueOf(this.task.outerView.secondsLeft) + this.task.outerView.getContext().getString(R.string.verfy_resend)));
        if (this.task.outerView.secondsLeft <= 0) {
            // Cancelling both the task and the timer ends the repeated schedule. The button is
            // then enabled, and its text replaces the 0 count written just above.
            this.task.outerView.timerTask.cancel();
            this.task.outerView.timer.cancel();
            this.task.outerView.timeButton.setEnabled(true);
            this.task.outerView.timeButton.setText(this.task.outerView.getContext().getString(R.string.send_verfycode));
        }
    }
}
