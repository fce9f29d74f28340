package com.meldetix.normal.view;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class PagerAccessibilityHelper extends android.support.v4.view.a_2 {

    final QDWVerticalViewPager pager;

    PagerAccessibilityHelper(QDWVerticalViewPager qdwVPager) {
        this.pager = qdwVPager;
    }

    @Override
    public void a(View host, android.support.v4.view.a.a_2 info) {
        super.a(host, info);
        info.b(QDWVerticalViewPager.class.getName());
        info.i(pager.adapter != null && pager.adapter.getCount() > 1);
        if (pager.adapter != null && pager.currentItem >= 0
                && pager.currentItem < pager.adapter.getCount() - 1) {
            info.a(4096);
        }
        if (pager.adapter != null && pager.currentItem > 0
                && pager.currentItem < pager.adapter.getCount()) {
            info.a(8192);
        }
    }

    @Override
    public boolean a(View host, int action, Bundle args) {
        if (super.a(host, action, args)) {
            return true;
        }

        switch (action) {
            case 4096: {
                if (pager.adapter != null && pager.currentItem >= 0
                        && pager.currentItem < pager.adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
            }
                return false;
            case 8192: {
                if (pager.adapter != null && pager.currentItem > 0
                        && pager.currentItem < pager.adapter.getCount()) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
            }
                return false;
        }
        return false;
    }

    @Override
    public void d(View host, AccessibilityEvent event) {
        super.d(host, event);
        event.setClassName(QDWVerticalViewPager.class.getName());
    }
}
