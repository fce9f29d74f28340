/*
 * Runnable that, when run, toggles the held QDWBaseUI's slide panels.
 */
package com.meldetix;

class BaseUiReloadTask implements Runnable {

    final QDWBaseUI ui;

    BaseUiReloadTask(QDWBaseUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.toggleSlidePanels();
    }
}
