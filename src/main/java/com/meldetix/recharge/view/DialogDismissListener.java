/*
 * Dialog button handler for the add-bank view; it dismisses the dialog whichever button was
 * pressed.
 */
package com.meldetix.recharge.view;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MeldeTixRechargeFirstAddBankView owner;
    DialogDismissListener(MeldeTixRechargeFirstAddBankView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
