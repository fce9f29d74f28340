/*
 * Connects the invest confirmation dialog to the invest screen: confirming always calls invest
 * with the tag given at construction, whatever the flag is.
 */
package com.meldetix.ui;

import com.meldetix.normal.view.InvestDialogListener;

class ConfirmListener implements InvestDialogListener {
    
    final MeldeTixMyInverstUI ui;
    private final String tag;
    
    ConfirmListener(MeldeTixMyInverstUI ui,String tag){
        this.ui = ui;
        this.tag = tag;
    }
    
    @Override
    public void setTexts(String... texts) {
    }
    @Override
    public void onConfirm(boolean flag) {
        ui.invest(tag);
    }
}
