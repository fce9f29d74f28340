/*
 * ListPagerAdapter whose items are already View objects. createPage casts each item to View and
 * returns it unchanged, and destroyPage does nothing beyond the pager's own removeView. An item
 * that is not a View makes the cast throw ClassCastException.
 */
package com.meldetix;

import android.content.Context;
import android.view.View;

class MainPagerAdapter extends ListPagerAdapter {

    final QDWMainUI ui;

    MainPagerAdapter(QDWMainUI ui, Context context) {
        super(context);
        this.ui = ui;
    }

    public View createPageView(View parent, int position, View itemView) {
        return itemView;
    }

    public void destroyPageView(View parent, int position, View itemView) {
        // Nothing to do
    }

    @Override
    public View createPage(View parent, int position, Object item) {
        return createPageView(parent, position, (View) item);
    }

    @Override
    public void destroyPage(View parent, int position, Object item) {
        destroyPageView(parent, position, (View) item);
    }
}
