/*
 * Logout button handler: it calls ui.onDataRefresh() on the UI thread, then runs a LogoutTask on
 * the shared BackgroundExecutor, so the delay and logout do not block the click.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.concurrent.BackgroundExecutor;

class LogoutClickListener implements View.OnClickListener {
    final QDWSafeCenterUI ui;

    LogoutClickListener(QDWSafeCenterUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.onDataRefresh();
        BackgroundExecutor.getInstance().execute(new LogoutTask(this));
    }
}
