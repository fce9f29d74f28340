/*
 * Forget-password link handler: opens QDWUpdatePWDUI with the update-safe-password layout from the
 * dialog's context, leaving the dialog open.
 */
package com.meldetix.normal.view;

import android.view.View;

import com.meldetix.R;
import com.meldetix.more.ui.QDWUpdatePWDUI;

class GetBackForgetListener implements View.OnClickListener {
    final GetBackDialog dialog;

    GetBackForgetListener(GetBackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        QDWUpdatePWDUI.launch(dialog.getContext(), R.layout.meldetix_update_safe_pwd_view);
    }
}
