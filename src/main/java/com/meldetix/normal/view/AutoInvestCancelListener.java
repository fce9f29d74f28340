/*
 * Cancel-button handler for AutoInvestDialog: it dismisses the dialog first, then reports a
 * declined choice by calling the dialog's callback with false.
 */
package com.meldetix.normal.view;

import android.view.View;

/**
 * AutoInvestDialog的点击取消后的监听器
 * 
 */
class AutoInvestCancelListener implements View.OnClickListener {
    
    final AutoInvestDialog dialog;

    AutoInvestCancelListener(AutoInvestDialog autoInvestDialog) {
        this.dialog=autoInvestDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onConfirm(false);        
    }
}
