/*
 * Click handler for the email finish view's button; every click calls the view's listener's
 * onSubmit with an empty string.
 */
package com.meldetix.register.view;

import android.view.View;

class EmailFinishClickListener implements View.OnClickListener {
    final QDWFGEmailFinishView outerView;

    EmailFinishClickListener(QDWFGEmailFinishView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        this.outerView.listener.onSubmit("");
    }
}
