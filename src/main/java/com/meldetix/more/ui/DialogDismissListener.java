package com.meldetix.more.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮的回调，直接关闭
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

    final QDWAutoInverstUI ui;

    DialogDismissListener(QDWAutoInverstUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
