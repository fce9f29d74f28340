package com.meldetix.ui;

import android.view.View;

class RechargeClickListener2 implements View.OnClickListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeClickListener2(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onClick(View v) {
        rechargeUI.bindHeaderViews();

    }

}
