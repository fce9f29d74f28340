/*
 * A logged-in user is switched to pager page 2 without animation when this tab is selected.
 * Otherwise the login screen is started for a result, which comes back under request code 100000.
 */
package com.meldetix;

import android.content.Intent;

import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.OnTabSelectedListener;
import com.meldetix.register.ui.QDWLoginUI;

class LoginTabListener implements OnTabSelectedListener {

    final QDWMainUI ui;

    LoginTabListener(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public void onTabSelected(Class tabClass) {
        if (QDWMasterMGR.getInstance().isLogin()) {
            ui.tabPager.setCurrentItem(2, false);
        } else {
            Intent loginIntent = new Intent(ui, QDWLoginUI.class);
            ui.startActivityForResult(loginIntent, 100000);
        }
    }

}
