package com.meldetix.normal.view;

import android.view.View;

/** 
 * Applies a custom transformation to a page view.
 */
public interface PageTransformer {
    
    /** 
     * Apply a property transformation to the given page.
     * @param page Apply the transformation to this page
     * @param position Position of page relative to the current position of the pager.
     */
    public void transformPage(View page, float position);
    
}
