package com.meldetix.more.ui;

class AutoInverstRefreshTask implements java.lang.Runnable {
    final AutoInverstResponseListener listener;

    AutoInverstRefreshTask(AutoInverstResponseListener auto) {
        listener = auto;
    }

    @Override
    public void run() {
        listener.ui.updateRegistrations(listener.ui.currentSetting.isInteligent());
    }
}
