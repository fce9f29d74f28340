/*
 * Dialog button handler whose onClick dismisses the dialog it was called for, whichever button was
 * pressed.
 */
package com.meldetix.more.ui;

import android.content.DialogInterface;

import com.meldetix.QDWBaseUI;

/**
 * 对话框按钮的回调，直接关闭
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final QDWBaseUI ui;

    DialogDismissListener(QDWBaseUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
