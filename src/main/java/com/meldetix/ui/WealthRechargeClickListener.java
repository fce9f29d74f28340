/*
 * Opens the recharge screen from the wealth screen on any click, through MeldeTixRechargeUI.start.
 */
package com.meldetix.ui;

import android.view.View;

class WealthRechargeClickListener implements View.OnClickListener {
    
    final MeldeTixMyWealthUI ui;
    
    WealthRechargeClickListener(MeldeTixMyWealthUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View v) {
        MeldeTixRechargeUI.start(ui);
    }
}
