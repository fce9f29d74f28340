/*
 * BroadcastReceiver that maps the screen-on, screen-off and user-present intent actions to the
 * matching callback on the ScreenMonitor's listener; any other action is ignored.
 */
package com.meldetix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

    final ScreenMonitor screenMonitor;

    private String action = null;

    ScreenStateReceiver(ScreenMonitor screenMonitor) {
        this.screenMonitor = screenMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // screenMonitor.listener is used without a check, so it has to be set before any broadcast
        // arrives.
        action = intent.getAction();
        // Calling equals on the constant lets a null action fall through every branch without an
        // exception.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {

            // "屏幕被开启！"

            screenMonitor.listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

            // "屏幕被关闭！"

            screenMonitor.listener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

            // "屏幕被解锁！"

            screenMonitor.listener.onUserPresent();
        }
    }

}
