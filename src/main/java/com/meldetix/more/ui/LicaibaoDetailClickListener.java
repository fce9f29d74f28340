/*
 * Dialog button handler that first dismisses the dialog. It then opens MeldeTixDetailUI for the
 * URL given at construction, with product type LICAIBAO and the auto-bid screen as context.
 */
package com.meldetix.more.ui;

import android.content.DialogInterface;

import com.meldetix.model.ProductType;
import com.meldetix.ui.MeldeTixDetailUI;

class LicaibaoDetailClickListener implements DialogInterface.OnClickListener {

    private final String url;

    final QDWAutoInverstUI ui;

    LicaibaoDetailClickListener(QDWAutoInverstUI ui, String u) {
        url = u;
        this.ui = ui;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MeldeTixDetailUI.start(ui, url, ProductType.LICAIBAO);
    }
}
