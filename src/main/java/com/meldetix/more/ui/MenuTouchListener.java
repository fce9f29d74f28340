/*
 * While wheelViewRelative is visible, a touch starts the slide-out and fade-out animations and
 * returns true to consume the event. Otherwise the handler returns false so the touch is handled
 * normally.
 */
package com.meldetix.more.ui;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

    final QDWAutoInverstUI ui;

    MenuTouchListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (ui.wheelViewRelative.getVisibility() == View.VISIBLE) {
            ui.wheelViewLinear.startAnimation(ui.slideOutAnimation);
            ui.wheelViewRelative.startAnimation(ui.fadeOutAnimation);
            return true;
        }
        return false;
    }
}
