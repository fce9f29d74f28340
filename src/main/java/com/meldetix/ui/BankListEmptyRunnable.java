/*
 * Shows the sure state on the first recharge page; it runs when the bank-list reply carries no
 * "card".
 */
package com.meldetix.ui;

import android.view.View;

class BankListEmptyRunnable implements Runnable {

    final BankListCallback parent;

    BankListEmptyRunnable(BankListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.rechargeUI.firstView.updateSureState(View.VISIBLE);
    }
}
