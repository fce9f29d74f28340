/*
 * Runnable that, when run, asks the held QDWBaseUI to show its slide panels.
 */
package com.meldetix;

class BaseUiRefreshTask implements Runnable {

    final QDWBaseUI ui;

    BaseUiRefreshTask(QDWBaseUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.showSlidePanels();
    }

}
