/*
 * Plain holder for one product entry, with getters and setters over its fields; nothing is parsed
 * or derived here.
 */
package com.meldetix.model;

import com.meldetix.QDWObject;

public class ProductItem extends QDWObject
{
	/**
	 * Int fields stay 0 and object fields stay null until their setters are called, since the
	 * class declares no constructor of its own.
	 */
	private int arrowID;
    private String productBref;
    /**
     * Holds a ProductType constant rather than a raw code; its code string comes from
     * ProductType.getValue.
     */
    private ProductType productID;
    private int productIconID;
    private String  productName;
    private int productStatus;
    
    public int getArrowID()
    {
    	return this.arrowID;
    }	
    
    public String getProductBref() 
    {
		return productBref;
	}
    
    public ProductType getProductID()
    {
    	return this.productID;
    }	

	public int getProductIconID()
	{
		return this.productIconID ;
	}	
	public String getProductName()
	{
		return this.productName;
	}	
	public int getProductStatus() 
	{
		return productStatus;
	}	
	public void setArrowID(int arrowID)
	{
		this.arrowID=arrowID;
	}
	public void setProductBref(String productBref)
	{
		this.productBref=productBref;
	}	
	public void setProductID(ProductType productID)
	{
		this.productID=productID;
	}
	public void setProductIconID(int productIconID)
	{
		this.productIconID=productIconID;
	}
	public void setProductName(String productName)
	{
		this.productName=productName;
	}
	public void setProductStatus(int productStatus) 
	{
		this.productStatus=productStatus;
	}	

}
