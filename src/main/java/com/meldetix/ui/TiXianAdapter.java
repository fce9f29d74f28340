/*
 * A pager adapter whose items are already Views. Each page is handed back as is, through two
 * overridable hooks.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;

class TiXianAdapter extends ListPagerAdapter {
    final MeldeTixTiXianUI owner;

    TiXianAdapter(MeldeTixTiXianUI owner, Context context, ItemList list) {
        super(context, list);
        this.owner = owner;
    }

    @Override
    public View createPage(View convert, int position, Object item) {
        // item must be a View. Any other type throws ClassCastException here.
        return resolveView(convert, position, (View)item);
    }

    @Override
    public void destroyPage(View convert, int position, Object item) {
        View view = (View)item;
        updateView(convert, position, view);
    }

    /**
     * Returns the given view unchanged.
     */
    public View resolveView(View convert, int position, View view) {
        return view;
    }

    /**
     * Does nothing by default, so removing a page leaves the view as it is.
     */
    public void updateView(View convert, int position, View view) {

    }
}
