/*
 * Starts QDWZhaiQuanZRUI from the wealth screen whenever the bound view is clicked.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.more.ui.QDWZhaiQuanZRUI;

class ZhaiQuanClickListener implements View.OnClickListener {
    
    final MeldeTixMyWealthUI ui;
    
    ZhaiQuanClickListener(MeldeTixMyWealthUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View v) {
        QDWZhaiQuanZRUI.start(ui);
    }
}
