/*
 * Turns the "orders" array of a response into an ItemList of OrderRecord entries, one per element.
 * Ids and term are read as ints, the repaid flag as a boolean, and the amounts and rate as
 * doubles. The doubles are formatted into text only in their getters, through mDescimalFormat
 * inherited from QDWObject.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRecord extends QDWObject
{
	  private double money;
	  private String name;
	  private String createTime;
	  private String repayDate;
	  private int expprojectID;
	  private int id;
	  private int pTerm;
	  private double earing;//已赚得利息
	  private boolean isRepay;
	  private double pRate;
	  
	/**
	 * Gives null rather than an empty list when the argument is null or the "orders" array is
	 * missing or empty. It also gives null when any element fails to parse, because the catch
	 * discards the partial list.
	 */
	public static ItemList jsonToModel(JSONObject jsonObject)
	{
		if (jsonObject!=null)
	  	    {
		    	 try
		    	     {
					 ItemList orderRecord=new ItemList();
					 JSONArray jsonArray=jsonObject.optJSONArray("orders");
					 if (jsonArray!=null && jsonArray.length()>0)
					    {
						 for (int i = 0 ; i < jsonArray.length(); i++)
		                     {
		                    	JSONObject infoObject=jsonArray.optJSONObject(i);
		                    	OrderRecord recordInfo=new OrderRecord();
		                    	// optInt falls back to 0 and optBoolean to false for missing keys,
		                    	// so an absent id or isrepay cannot be told apart from a real 0 or
		                    	// false.
		                    	recordInfo.setId(infoObject.optInt("id"));
		                    	recordInfo.setName(infoObject.optString("pname"));
		                    	recordInfo.setExpprojectID(infoObject.optInt("expprojectid"));
		                    	// Reads the "earning" key. A missing value becomes NaN through
		                    	// optDouble, and getEaring then formats that NaN.
		                    	recordInfo.setEaring(infoObject.optDouble("earning"));
		                    	recordInfo.setMoney(infoObject.optDouble("money"));
		                    	recordInfo.setCreateTime(infoObject.optString("createtime"));
		                    	recordInfo.setRepay(infoObject.optBoolean("isrepay"));
		                    	recordInfo.setRepayDate(infoObject.optString("repaydate"));
		                    	recordInfo.setpTerm(infoObject.optInt("pterm"));
		                    	recordInfo.setpRate(infoObject.optDouble("prate"));
		                    	orderRecord.add(recordInfo);
		                     }
						 return orderRecord;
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
	
	/**
	 * Formats the stored double on each call, so a value changed through setEaring shows up on the
	 * next read.
	 */
	public String getEaring()
	{
		return  mDescimalFormat.format(this.earing);
	}
	
	public String getMoney() 
	{
		return  mDescimalFormat.format(this.money);
	}	
	
	public String getName() 
	{
		return this.name;
	}	

	public String getRepayDate()
	{
		return this.repayDate;
	}	
	
	public String getpRate()
	{
		return  mDescimalFormat.format(this.pRate);
	}
	
	public int getpTerm() 
	{
		return pTerm;
	}	
	
	
	public boolean isRepay() 
	{
		return this.isRepay;
	}	
	
	public void setCreateTime(String createTime)
	{
		this.createTime=createTime;
	}
	
	public void setEaring(double earing) 
	{
		this.earing=earing;
	}	
	
	public void setExpprojectID(int expprojectID)
	{
		this.expprojectID=expprojectID;
	}
	
	public void setId(int id) 
	{
		this.id=id;
	}	
	
	public void setMoney(double money)
	{
		this.money=money;
	}
	
	public void setName(String name) 
	{
		this.name=name;
	}	
	
	public void setRepay(boolean isRepay)
	{
		this.isRepay=isRepay;
	}
	
	public void setRepayDate(String repayDate) 
	{
		this.repayDate=repayDate;
	}	
	
	public void setpRate(double pRate)
	{
		this.pRate=pRate;
	}
	
	public void setpTerm(int pTerm) 
	{
		this.pTerm=pTerm;
	}	
}
