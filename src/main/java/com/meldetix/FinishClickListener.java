/*
 * Click handler that finishes the QDWBaseUI it holds whenever its view is clicked.
 */
package com.meldetix;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final QDWBaseUI activity;

    FinishClickListener(QDWBaseUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
