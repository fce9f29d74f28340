/*
 * Opens the recharge screen from the invest screen on any click, through MeldeTixRechargeUI.start.
 */
package com.meldetix.ui;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    
    final MeldeTixMyInverstUI ui;
    
    RechargeClickListener(MeldeTixMyInverstUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View v) {
        MeldeTixRechargeUI.start(ui);
    }
}
