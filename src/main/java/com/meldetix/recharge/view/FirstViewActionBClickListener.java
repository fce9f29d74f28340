package com.meldetix.recharge.view;

import android.view.View;

class FirstViewActionBClickListener implements View.OnClickListener {

    final MeldeTixRechargeFirstView owner;
    private final RechargeFirstActionListener listener;
    FirstViewActionBClickListener(MeldeTixRechargeFirstView owner, RechargeFirstActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * With a null listener the click does nothing. Otherwise it confirms.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
