/*
 * Advances the banner pager by one page with smooth scrolling; it never wraps, leaving the jump
 * back to BannerPageChangeListener when the last position is selected.
 */
package com.meldetix.normal.view;

/**
 * Switch to the next page.
 * 
 */
class BannerNextPageRunnable implements Runnable {

    final BannerAutoScrollTask task;

    BannerNextPageRunnable(BannerAutoScrollTask autoScrollTask) {
        this.task = autoScrollTask;
    }

    @Override
    public void run() {
        int currentItem = task.banner.viewPager.getCurrentItem();
        task.banner.viewPager.setCurrentItem(currentItem + 1, true);
    }
}
