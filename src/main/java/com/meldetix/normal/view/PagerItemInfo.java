/*
 * Mutable per-page record with package-visible fields; ItemOrderComparator sorts instances by
 * position.
 */
package com.meldetix.normal.view;

/**
 * Bookkeeping for one page of the pager.
 * 
 */
class PagerItemInfo {
    Object object;
    int position;
    boolean scrolling;
    float widthFactor;
    float offset;
    float extraOffset; 
}
