/*
 * Cancel button handler: dismisses the dialog, then calls onConfirm(true); the confirm button
 * passes false instead.
 */
package com.meldetix.normal.view;

import android.view.View;

/**
 *  取消按钮监听器
 */
class GetBackCancelListener implements View.OnClickListener {
    final GetBackDialog dialog;

    GetBackCancelListener(GetBackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.callback.onConfirm(true);
    }
}
