package com.meldetix.normal.view;

/**
 * Callbacks for page changes of the pager.
 */
public interface OnPageChangeListener {

    /**
     * Invoked when the current page is scrolled.
     * 
     * @param position Position index of the first page currently being displayed.
     * @param positionOffset Offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Invoked when a new page becomes selected.
     * 
     * @param position Position index of the new selected page.
     */
    void onPageSelected(int position);

    /**
     * Called when the scroll state changes.
     * 
     * @param state
     *            The new scroll state.
     */
    void onPageScrollStateChanged(int state);
}
