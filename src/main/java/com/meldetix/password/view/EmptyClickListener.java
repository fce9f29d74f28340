/*
 * Gives the title a click handler that does nothing, so title clicks have no effect.
 */
package com.meldetix.password.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final QDWPasswordFinalView view;

    EmptyClickListener(QDWPasswordFinalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
    }
}
