/*
 * Mutable paging state for list screens: the loaded items and the page bounds, with total and
 * current page both starting at 1.
 */
package com.meldetix.more.ui;

import com.meldetix.ItemList;

public class PageParams {

    public ItemList pager = new ItemList();
    public int startPage;
    public int endPage;
    public int totalPage = 1;
    public int currentPage = 1;
}
