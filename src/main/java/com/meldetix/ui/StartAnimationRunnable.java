/*
 * Runs on the UI thread after the five-second delay and starts the slide-out animation on the
 * wealth screen's animalView.
 */
package com.meldetix.ui;

class StartAnimationRunnable implements Runnable {

    final DelayRunnable delayed;

    StartAnimationRunnable(DelayRunnable delayed) {
        this.delayed = delayed;
    }

    @Override
    public void run() {
        delayed.starter.wealthUI.animalView.startAnimation(delayed.starter.wealthUI.slideOutAnim);
    }
}
