/*
 * Page adapter whose page hooks pass views straight through: createPage returns the View it is
 * given as page data, and destroyPage only calls prepareItem, which does nothing.
 */
package com.meldetix.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;

class BankItemAdapter extends ListPagerAdapter {

    final MeldeTixRechargeUI rechargeUI;

    BankItemAdapter(MeldeTixRechargeUI rechargeUI, Context context, ItemList dataList) {
        super(context, dataList);
        this.rechargeUI = rechargeUI;
    }

    public View pickView(View viewPage, int position, View old) {
        return old;
    }

    public void prepareItem(View viewPage, int position, View old) {
    }

    /**
     * viewData must be a View; any other type fails the cast with ClassCastException.
     */
    @Override
    public View createPage(View viewPage, int position, Object viewData) {
        return pickView(viewPage, position, (View) viewData);
    }

    @Override
    public void destroyPage(View viewPage, int position, Object old) {
        prepareItem(viewPage, position, (View) old);
    }
}
