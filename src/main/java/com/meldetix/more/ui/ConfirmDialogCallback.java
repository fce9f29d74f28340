/*
 * Dialog callback for the auto-bid screen. A confirm answer calls requestCancelInverst, and any
 * other answer closes the screen with finish. setTexts does nothing.
 */
package com.meldetix.more.ui;

import com.meldetix.normal.view.InvestDialogListener;

/**
 * 配置自动投标弹框的回调接口
 */
class ConfirmDialogCallback implements InvestDialogListener {

    final QDWAutoInverstUI ui;

    ConfirmDialogCallback(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public void setTexts(String... strings) {
    }

    @Override
    public void onConfirm(boolean confirm) {
        if (confirm)
            ui.requestCancelInverst();
        else
            ui.finish();
    }
}
