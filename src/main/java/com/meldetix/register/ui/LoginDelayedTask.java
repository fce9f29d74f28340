package com.meldetix.register.ui;

class LoginDelayedTask implements Runnable {
    final QDWLoginUI ui;

    LoginDelayedTask(QDWLoginUI activity_obj) {
        this.ui = activity_obj;
    }

    @Override
    public void run() {
        ui.showSoftKeyboard(ui.usernameInput);
    }
}
