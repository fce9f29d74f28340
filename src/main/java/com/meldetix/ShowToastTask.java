/*
 * Runnable that, when run, shows the stored message as a short Toast with the QDWBaseUI as
 * context; a Toast needs a thread with a Looper, such as the main thread.
 */
package com.meldetix;

import android.widget.Toast;

class ShowToastTask implements Runnable {

    final QDWBaseUI ui;

    private final String message;

    ShowToastTask(QDWBaseUI ui, String message) {
        this.ui = ui;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(ui, message, Toast.LENGTH_SHORT).show();
    }

}
