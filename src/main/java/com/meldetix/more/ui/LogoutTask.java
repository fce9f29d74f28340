/*
 * Logs out in the background. After a two-second pause it logs out through QDWMasterMGR, calls
 * ui.onDataError(), and starts QDWMainUI with 0 and false. Any exception, including an interrupted
 * sleep, stops the remaining steps.
 */
package com.meldetix.more.ui;

import com.meldetix.QDWMainUI;
import com.meldetix.manager.QDWMasterMGR;

class LogoutTask implements Runnable {
    final LogoutClickListener parent;

    LogoutTask(LogoutClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            QDWMasterMGR.getInstance().logout();
            parent.ui.onDataError();
            QDWMainUI.start(parent.ui, 0, false);
        } catch (Exception e) {}

    }

}
