/*
 * On click, calls QDWContactAboutUSUI.start with the wealth screen given at construction and the
 * contact-us layout.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.R;
import com.meldetix.more.ui.QDWContactAboutUSUI;

class ContactUsClickListener implements View.OnClickListener{
    
    final MeldeTixMyWealthUI ui;
    
    ContactUsClickListener(MeldeTixMyWealthUI ui){
        this.ui = ui;
    }
    
    @Override
    public void onClick(View view) {
        QDWContactAboutUSUI.start(ui, R.layout.meldetix_contact_us_view);
    }
}
