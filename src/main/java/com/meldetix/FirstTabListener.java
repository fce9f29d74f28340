/*
 * When its tab is selected, switches the main tab pager to page 0 without animation; the tab class
 * argument is ignored.
 */
package com.meldetix;

import com.meldetix.normal.view.OnTabSelectedListener;

class FirstTabListener implements OnTabSelectedListener {

    final QDWMainUI ui;

    FirstTabListener(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public void onTabSelected(Class tabClass) {
        ui.tabPager.setCurrentItem(0, false);
    }
}
