/*
 * A click handler for the add-bank control of the first recharge view; it forwards to the
 * RechargeFirstActionListener given at construction.
 */
package com.meldetix.recharge.view;

import android.view.View;

class FirstViewAddBankClickListener implements View.OnClickListener {

    final MeldeTixRechargeFirstView owner;
    /**
     * Final, so the handler cannot be attached later; use a new click listener to change it.
     */
    private final RechargeFirstActionListener listener;
    FirstViewAddBankClickListener(MeldeTixRechargeFirstView owner, RechargeFirstActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * With a null listener the click does nothing. Otherwise it adds a card.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAddBank();
        }
    }
}
