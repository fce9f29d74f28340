/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package com.meldetix;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {

    final QDWMainUI ui;

    TouchConsumer(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
