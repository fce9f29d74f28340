/*
 * On any click, asks the wealth screen to start the safe center screen, passing null as the
 * argument.
 */
package com.meldetix.ui;

import android.view.View;

class SafeCenterClickListener implements View.OnClickListener {
    
    final MeldeTixMyWealthUI ui;
    
    SafeCenterClickListener(MeldeTixMyWealthUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View v) {
        ui.startSafeCenterUI(null);
    }
}
