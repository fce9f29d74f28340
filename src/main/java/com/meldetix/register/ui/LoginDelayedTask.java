/*
 * Runnable that opens the soft keyboard on ui.usernameInput when it runs.
 */
package com.meldetix.register.ui;

class LoginDelayedTask implements Runnable {
    final QDWLoginUI ui;

    LoginDelayedTask(QDWLoginUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.showSoftKeyboard(ui.usernameInput);
    }
}
