/*
 * Confirm-button handler for AutoInvestDialog, mirroring the cancel one: it dismisses the dialog,
 * then calls its callback with true.
 */
package com.meldetix.normal.view;

import android.view.View;

/**
 * 确认自动投标
 * 
 */
class AutoInvestConfirmListener implements View.OnClickListener {
    
    final AutoInvestDialog dialog;

    AutoInvestConfirmListener(AutoInvestDialog autoInvestDialog) {
        this.dialog=autoInvestDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onConfirm(true);
    }
}
