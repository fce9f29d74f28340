/*
 * Three callbacks that ScreenStateReceiver invokes for the screen-on, screen-off and user-present
 * broadcasts.
 */
package com.meldetix;

public interface ScreenStateListener {

    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
