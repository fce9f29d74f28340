/*
 * Scroller whose scrolls always last pagerView.scrollDuration: both startScroll overloads supply
 * that duration, so any duration from the caller is ignored.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that always uses the pager view's scroll duration.
 * 
 */
class FixedDurationScroller extends Scroller {

    final QDWViewPagerView pagerView;

    public FixedDurationScroller(QDWViewPagerView qdwViewPagerView, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.pagerView = qdwViewPagerView;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // scrollDuration is read on every call, so changing it on the pager affects the next
        // scroll without rebuilding this scroller.
        super.startScroll(startX, startY, dx, dy, pagerView.scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, pagerView.scrollDuration);
    }
}
