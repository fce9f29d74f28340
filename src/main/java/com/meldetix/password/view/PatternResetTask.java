/*
 * Runs off the UI thread: sleeps two seconds so a wrong pattern stays visible, then posts
 * PatternClearTask to the view. An interrupt skips the clear.
 */
package com.meldetix.password.view;

class PatternResetTask implements Runnable {
    final PatternView view;

    PatternResetTask(PatternView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);

            view.post(new PatternClearTask(this));
        } catch (Exception e) {
        }
    }
}
