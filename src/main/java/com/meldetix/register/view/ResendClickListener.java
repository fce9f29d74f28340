/*
 * Click handler for the recovery code view's time button; each click asks the view's listener to
 * resend.
 */
package com.meldetix.register.view;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final QDWFGPhoneSecondView outerView;

    ResendClickListener(QDWFGPhoneSecondView view) {
        this.outerView = view;
    }

    public void onClick(View v) {
        this.outerView.listener.onResendRequested();
    }
}
