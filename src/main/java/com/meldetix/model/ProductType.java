/*
 * Lists three product kinds, each bound to a fixed code string that getValue returns.
 */
package com.meldetix.model;

public enum ProductType
{
	LICAIBAO("h10001"),ZHUANRANGQU("h10002"),TIYANBAO("h10003");
    private String productID;
    public String getValue()
    {
    	return this.productID;
    }
	ProductType(String productID) 
	{ 
		this.productID=productID;
	} 
	
	
}
