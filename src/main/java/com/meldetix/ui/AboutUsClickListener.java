/*
 * Starts QDWContactAboutUSUI from the wealth screen on any click, passing the about-us layout
 * resource for that screen to show.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.R;
import com.meldetix.more.ui.QDWContactAboutUSUI;

class AboutUsClickListener implements View.OnClickListener {

    final MeldeTixMyWealthUI wealthUI;

    AboutUsClickListener(MeldeTixMyWealthUI wealthUI) {
        this.wealthUI = wealthUI;
    }

    @Override
    public void onClick(View v) {
        QDWContactAboutUSUI.start(wealthUI, R.layout.meldetix_about_us_view);

    }

}
