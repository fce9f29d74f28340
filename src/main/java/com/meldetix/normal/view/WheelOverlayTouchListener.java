/*
 * Closes the wheel when the overlay is touched while the wheel layout is visible, by starting the
 * slide-out animation on the select layout and the fade-out animation on the wheel layout.
 */
package com.meldetix.normal.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭转盘
 * 
 */
class WheelOverlayTouchListener implements View.OnTouchListener {

    final QDWWheelViewEx wheel;

    WheelOverlayTouchListener(QDWWheelViewEx qdwWheelViewEx) {
        this.wheel = qdwWheelViewEx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (wheel.wheelLayout.getVisibility() == View.VISIBLE) {
            wheel.selectLayout.startAnimation(wheel.slideOutAnim);
            wheel.wheelLayout.startAnimation(wheel.fadeOutAnim);
            // The touch is consumed only while the wheel is visible; otherwise false lets the
            // event pass on. Visibility itself is not changed here.
            return true;
        }
        return false;
    }
}
