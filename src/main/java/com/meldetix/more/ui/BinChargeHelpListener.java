/*
 * Click listener that opens a fixed help page through QDWBroserUI.start, using the
 * QDWAccountMoneyUI instance as the context.
 */
package com.meldetix.more.ui;

import android.view.View;

/**
 * 充值帮助按钮点击
 */
class BinChargeHelpListener implements View.OnClickListener {

    final QDWAccountMoneyUI ui;

    BinChargeHelpListener(QDWAccountMoneyUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        QDWBroserUI.start(ui, "http://m.lendapp.example/AppView/BinChargeHelp.html");
    }
}
