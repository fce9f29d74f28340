/*
 * Registers a single broadcast receiver for screen on, screen off and user-present broadcasts. It
 * routes them through a ScreenStateReceiver that is handed this monitor, and keeps the
 * ScreenStateListener in a package-level field. Call register before unregister. Screen on and off
 * broadcasts reach only receivers registered from code, so this runtime registration is required.
 */
package com.meldetix;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a ScreenStateListener when the screen turns on or off and when the user unlocks it.
 */
public class ScreenMonitor {

    private final Context context;

    private ScreenStateReceiver receiver;

    ScreenStateListener listener;

    public ScreenMonitor(Context context) {
        this.context = context;
    }

    public void register(ScreenStateListener listener) {
        this.listener = listener;
        receiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }
}
