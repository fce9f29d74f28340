package com.meldetix.recharge.view;

import android.view.View;

class FirstViewActionAClickListener implements View.OnClickListener {

    final MeldeTixRechargeFirstView owner;
    private final RechargeFirstActionListener listener;
    FirstViewActionAClickListener(MeldeTixRechargeFirstView owner, RechargeFirstActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * With a null listener the click does nothing. Otherwise it cancels.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
