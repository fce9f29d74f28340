/*
 * Opens QDWAccountMoneyUI from the safe-center screen with an explicit Intent that carries no
 * extras, so the account screen receives nothing from this one.
 */
package com.meldetix.more.ui;

import android.content.Intent;
import android.view.View;

class SafeCenterAccountClickListener implements View.OnClickListener {
    final QDWSafeCenterUI ui;

    SafeCenterAccountClickListener(QDWSafeCenterUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ui, QDWAccountMoneyUI.class);
        ui.startActivity(intent);
    }
}
