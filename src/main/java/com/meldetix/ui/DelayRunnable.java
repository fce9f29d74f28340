/*
 * Waits five seconds on a background thread, then posts StartAnimationRunnable to the UI thread;
 * an interrupt or any other exception skips the animation.
 */
package com.meldetix.ui;

class DelayRunnable implements Runnable {

    final DelayedAnimationStarter starter;

    DelayRunnable(DelayedAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            starter.wealthUI.runOnUi(new StartAnimationRunnable(this));
        } catch (Exception e) {
        }
    }
}
