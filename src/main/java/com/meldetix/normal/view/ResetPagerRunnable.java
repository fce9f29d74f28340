package com.meldetix.normal.view;

class ResetPagerRunnable implements Runnable {

    final QDWVerticalViewPager pager;

    ResetPagerRunnable(QDWVerticalViewPager qdwVerticalViewPager) {
        this.pager = qdwVerticalViewPager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
