/*
 * Timer callback for banner auto-scroll: TimerTask.run executes on the Timer's thread, so it only
 * posts a BannerNextPageRunnable through banner.post instead of moving the pager itself.
 */
package com.meldetix.normal.view;

import java.util.TimerTask;

/** Timer task used to auto scroll the pager. */
class BannerAutoScrollTask extends TimerTask {

    final QDWBannerView banner;
    
    BannerAutoScrollTask(QDWBannerView qdwPageView) {
        this.banner = qdwPageView;
    }

    @Override
    public void run() {
        banner.post(new BannerNextPageRunnable(this));
    }
}
