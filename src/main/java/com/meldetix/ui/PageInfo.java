/*
 * Holds the paging state, current and total page, of one product list together with its
 * ProductType and index.
 */
package com.meldetix.ui;

import com.meldetix.model.ProductType;

class PageInfo {
    
    public int currentPage;
    
    public int totalPage;
    
    final MeldeTixInverstUI ui;
    
    public ProductType product;
    
    public int index;
    
    public PageInfo(MeldeTixInverstUI ui,ProductType product,int index){
        this.ui = ui;
        this.product = product;
        this.index = index;
    }
}
