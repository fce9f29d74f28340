/*
 * Orders PagerItemInfo entries by ascending position; comparing positions 3 and 5 returns -2, so 3
 * sorts first. Other argument types make the cast throw.
 */
package com.meldetix.normal.view;

import java.util.Comparator;

/**
 * Compare based on each item's position index.
 * 
 */
class ItemOrderComparator implements Comparator {
    
    public int compareItems(PagerItemInfo lhs, PagerItemInfo rhs) {
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((PagerItemInfo) lhs, (PagerItemInfo) rhs);
    }
    
}
