package com.meldetix.more.ui;

import com.meldetix.ItemList;

public class PageParams {

    public ItemList pager = new ItemList();
    public int startPage;
    public int endPage;
    public int pageNo = 1;
    public int pageSize = 1;
}
