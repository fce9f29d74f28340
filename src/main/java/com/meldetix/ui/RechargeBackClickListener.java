/*
 * Click handler for MeldeTixRechargeUI that ignores which view was clicked and always ends the
 * screen through finishWithResult.
 */
package com.meldetix.ui;

import android.view.View;

class RechargeBackClickListener implements View.OnClickListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeBackClickListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onClick(View v) {
        rechargeUI.finishWithResult();

    }

}
