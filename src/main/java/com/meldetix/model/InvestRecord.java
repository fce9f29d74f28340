/*
 * Parses the "invests" array of a response into an ItemList of InvestRecord rows, one per element,
 * with each value copied from a same-named JSON key. Money is held as a double and formatted as
 * text on read through the inherited mDescimalFormat.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestRecord extends QDWObject
{
	private double money;
	private double overMoney;
	private String info; 
	private String createTime; 
	private String tradeUser;
	private String tradeType;

	/**
	 * Returns null for a null object, for a missing or empty "invests" array, or for any exception
	 * while building rows. An element that is not a JSON object makes its optString call throw,
	 * which turns the whole result into null.
	 */
	public static ItemList jsonToModel(JSONObject jsonObject)
	{
		if (jsonObject!=null)
	  	    {
		    	 try
		    	     {
					 ItemList investRecord=new ItemList();
					 JSONArray jsonArray=jsonObject.optJSONArray("invests");
					 if (jsonArray!=null && jsonArray.length()>0)
					    {
						 for (int i = 0 ; i < jsonArray.length(); i++)
		                     {
		                    	JSONObject infoObject=jsonArray.optJSONObject(i);
		                    	InvestRecord recordInfo=new InvestRecord();
		                    	recordInfo.setInfo(infoObject.optString("info"));
		                    	recordInfo.setCreateTime(infoObject.optString("createtime"));
		                    	// A missing or non-numeric money value becomes NaN through
		                    	// optDouble, and getMoney formats it as such.
		                    	recordInfo.setMoney(infoObject.optDouble("money"));
		                    	recordInfo.setOverMoney(infoObject.optDouble("overmoney"));
		                    	recordInfo.setTradeUser(infoObject.optString("tradeuser"));
		                    	recordInfo.setTradeUser(infoObject.optString("tradeuser"));
		                    	recordInfo.setTradeType(infoObject.optString("tradetype"));
		                    	investRecord.add(recordInfo);
		                     }
						 return investRecord;
					    }
		    	}		
		    	catch (Exception e)
		    	    {
		    	     return null;
		    	    }
	  	    }     
		return null;
	}
	
	public String getCreateTime()
	{
		return this.createTime;
	}	

	public String getInfo()
	{
		return this.info;
	}	
	
	/**
	 * Builds the text afresh from the stored double each time it is called.
	 */
	public String getMoney() 
	{
		return  mDescimalFormat.format(this.money);
	}	
	
	public String getTradeType()
	{
		return this.tradeType;
	}	
	
	public void setCreateTime(String createTime)
	{
		this.createTime=createTime;
	}
	public void setInfo(String info) 
	{
		this.info=info;
	}	
	public void setMoney(double money)
	{
		this.money=money;
	}
	public void setOverMoney(double overMoney)
	{
		this.overMoney=overMoney;
	}	
	public void setTradeType(String tradeType)
	{
		this.tradeType=tradeType;
	}
	public void setTradeUser(String tradeUser)
	{
		this.tradeUser=tradeUser;
	}
}
