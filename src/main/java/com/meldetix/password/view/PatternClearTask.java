/*
 * Clears a revealed wrong pattern; clearLines must run before reset, because reset empties the
 * connections clearLines walks.
 */
package com.meldetix.password.view;

class PatternClearTask implements Runnable {
    final PatternResetTask task;

    PatternClearTask(PatternResetTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.clearLines();
        task.view.reset();
    }
}
