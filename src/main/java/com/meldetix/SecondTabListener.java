/*
 * When its tab is selected, switches the main tab pager to page 1 without animation; the tab class
 * argument is ignored.
 */
package com.meldetix;

import com.meldetix.normal.view.OnTabSelectedListener;

class SecondTabListener implements OnTabSelectedListener {

    final QDWMainUI ui;

    SecondTabListener(QDWMainUI ui) {
        this.ui = ui;
    }

    @Override
    public void onTabSelected(Class tabClass) {
        ui.tabPager.setCurrentItem(1, false);
    }
}
