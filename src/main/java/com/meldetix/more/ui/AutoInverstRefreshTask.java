/*
 * Runnable that passes currentSetting's intelligent flag to setSmartMode.
 * AutoInverstResponseListener posts it once the settings have been loaded.
 */
package com.meldetix.more.ui;

class AutoInverstRefreshTask implements java.lang.Runnable {
    final AutoInverstResponseListener listener;

    AutoInverstRefreshTask(AutoInverstResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.ui.setSmartMode(listener.ui.currentSetting.isInteligent());
    }
}
