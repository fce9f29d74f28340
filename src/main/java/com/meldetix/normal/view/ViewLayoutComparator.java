package com.meldetix.normal.view;

import android.view.View;

import java.util.Comparator;

/**
 * Orders non-decor views by child index and puts decor views last.
 * 
 */
class ViewLayoutComparator implements Comparator {
    
    public int compareViews(View lhs, View rhs) {
        QDWVerticalViewPager.LayoutParams lhsLp = (QDWVerticalViewPager.LayoutParams) lhs.getLayoutParams();
        QDWVerticalViewPager.LayoutParams rhsLp = (QDWVerticalViewPager.LayoutParams) rhs.getLayoutParams();
        if (lhsLp.isDecor != rhsLp.isDecor) {
            return lhsLp.isDecor ? 1 : -1;
        } else {
            return lhsLp.childIndex - rhsLp.childIndex;
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareViews((View) lhs, (View) rhs);
    }
    
}
