/*
 * Pager adapter for the password-recovery flow whose pages are the views passed in as child.
 * createPage returns that same view through pickView, and destroyPage passes it to bindView, which
 * does nothing, so no page is built or torn down here.
 */
package com.meldetix.register.ui;

import android.content.Context;
import android.view.View;

import com.meldetix.ListPagerAdapter;

class ForgetPwdAdapter extends ListPagerAdapter {
    ForgetPwdAdapter(QDWForgetPwdUI ui, Context context) {
        super(context);
    }

    @Override
    public void destroyPage(View container, int position, Object child) {
        View childView = (View) child;
        bindView(container, position, childView);
    }

    @Override
    public View createPage(View container, int position, Object child) {
        return pickView(container, position, (View) child);
    }

    public View pickView(View container, int position, View child) {
        return child;
    }

    public void bindView(View container, int position, View child) {
    }

}
