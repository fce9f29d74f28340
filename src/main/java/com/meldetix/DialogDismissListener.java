/*
 * Click listener that dismisses the dialog whichever button was pressed; the held QDWMainUI is
 * stored but not used.
 */
package com.meldetix;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final QDWMainUI ui;

    DialogDismissListener(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
