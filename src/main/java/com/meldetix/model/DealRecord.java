/*
 * Turns server JSON into lists of DealRecord rows for two kinds of account history:
 * jsonToModelOutIn reads the "invests" array and jsonToModelRecharge reads the "orders" array.
 * Both create one record per array element, fill it through the setters and collect the records in
 * an ItemList. The same generic fields carry different server values depending on which parser
 * filled them. The recharge parser also replaces the raw payment key with a localized label from
 * the app's string resources, so it needs the application context from QDWAPP.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.QDWObject;
import com.meldetix.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DealRecord extends QDWObject
	{
	        /**
	         * Generic slots shared by both parsers: for "invests" rows projectName holds info,
	         * projectUseMoney holds overmoney and dealType holds tradetype; for "orders" rows they
	         * hold ordersn, a payment label and status.
	         */
	        private String id;					private String projectName;
	        private String projectTime;			private String projectMoney; 
	        private String projectUseMoney;		private String dealType;
	
	/**
	 * Filled only by jsonToModelRecharge; these stay null in records built by jsonToModelOutIn.
	 */
	private String bankZone;
	private String bankNumber;
	/**
	 * Returns null for a null argument, for a missing or empty "invests" array, and when any
	 * exception is raised during the loop, so callers must treat null as no rows rather than
	 * expect an empty list. Missing keys become empty strings through optString.
	 */
	public static ItemList jsonToModelOutIn(JSONObject jsonObject)
	         {
		      if (jsonObject!=null)
		  	    {
			    	 try
			    	     {
			            ItemList records =new ItemList();  
						JSONArray jsonArray=jsonObject.optJSONArray("invests");
						if (jsonArray!=null && jsonArray.length()>0)
			               {
                            for (int i = 0 ; i < jsonArray.length(); i++)
	                             {
                              // An element that is not a JSON object yields null here, the next
                              // call throws, and the catch turns the whole result into null.
                              JSONObject orderInfo=jsonArray.optJSONObject(i);			
					          DealRecord record=new DealRecord();
					          record.setId(orderInfo.optString( "id"));			
						      record.setProjectName(orderInfo.optString("info"));
						      record.setProjectMoney(orderInfo.optString("money"));			
						      record.setProjectUseMoney(orderInfo.optString("overmoney"));
						      record.setProjectTime(orderInfo.optString("createtime"));			
						      record.setDealType(orderInfo.optString("tradetype"));
						      record.setTradeUser(orderInfo.optString("tradeuser"));
						      records.add(record);
	                             }
	                            return  records;
			                }                            
			    	}
			    	catch (Exception e)
			    	    {
			    		
			    	    }
		  	    }     
		 				return null;
	         }
	/**
	 * Follows the same null and empty rules as jsonToModelOutIn, but reads the "orders" array,
	 * turns the payment key into a label and also fills bankZone and bankNumber.
	 */
	public static ItemList jsonToModelRecharge(JSONObject jsonObject)
	         {
		      if (jsonObject!=null)
		  	    {
			    	 try
			    	     {
			            ItemList records =new ItemList();  
						JSONArray jsonArray=jsonObject.optJSONArray("orders");
						if (jsonArray!=null && jsonArray.length()>0)
			               {
                            for (int i = 0 ; i < jsonArray.length(); i++)
	                             {
                              JSONObject orderInfo=jsonArray.optJSONObject(i);			
					          DealRecord record=new DealRecord();
					          record.setId(orderInfo.optString( "id"));			
						      record.setProjectName(orderInfo.optString("ordersn"));
						      record.setProjectMoney(orderInfo.optString("money"));			
						      // The raw paymentkey is stored first only so it can be compared
						      // below, and is then overwritten by a label. Three keys map to their
						      // own labels. Any other value, including the empty string from a
						      // missing key, falls to the last branch and gets the lianlian label.
						      record.setProjectUseMoney(orderInfo.optString("paymentkey"));
						      if(String.valueOf(record.getProjectUseMoney()).equals("ChinaBankPayment"))
						         record.setProjectUseMoney
						           (QDWAPP.getAppContext().getString(R.string.net_bank_online_pay));
						      else if(String.valueOf(record.getProjectUseMoney()).equals("UnionPayPayment"))
						      	record.setProjectUseMoney
					           (QDWAPP.getAppContext().getString(R.string.unioon_online_pay));
						      else if(String.valueOf(record.getProjectUseMoney()).equals("AllInPayPayment"))
						         record.setProjectUseMoney
						          (QDWAPP.getAppContext().getString(R.string.allpay_online_pay));
						      else 
						      	record.setProjectUseMoney
					            (QDWAPP.getAppContext().getString(R.string.lianlian_online_pay));
								
						      record.setProjectTime(orderInfo.optString("createtime"));			
						      record.setDealType(orderInfo.optString("status"));
						      record.setBankZone(orderInfo.optString("bankzone"));
						      record.setBankNumber(orderInfo.optString("bankcard"));
						      records.add(record);
	                             }
	                            return  records;
			                }                            
			    	}
			    	catch (Exception e)
			    	    {
			    		
			    	    }
		  	    }
		 				return null;
	         }

	public String getId()
	{	
		return this.id;
	}	
	public String getProjectName()
	{	
		return this.projectName;
	}	
	public String getProjectMoney()
	{
		return this.projectMoney;
	}	
	public String getProjectUseMoney()
	{
		return this.projectUseMoney;
	}	
	public String getProjectTime()
	{
		return this.projectTime;
	}	
	public String getDealType()
	{
		return this.dealType;
	}	
	
	public void setId(String id)
   {	
		this.id=id;
	}	
	public void setProjectName(String projectName)
	{
		this.projectName=projectName;
	}	
	public void setProjectMoney(String projectMoney)
	{
		this.projectMoney=projectMoney;
	}	
	public void setProjectUseMoney(String projectUseMoney)
	{
		this.projectUseMoney=projectUseMoney;
	}	
	public void setProjectTime(String projectTime)
	{
		this.projectTime=projectTime;
	}	
	public void setDealType(String dealType)
	{
		this.dealType=dealType;

	}	
	private String tradeUser; 	
	public String getTradeUser()
	{
		return this.tradeUser;
	}

	public void setTradeUser(String tradeUser)
	{
		this.tradeUser=tradeUser;
	}
	public void setBankZone(String bankZone)
	{
		this.bankZone=bankZone;
	}
	public String getBankZone()
	{
		return this.bankZone;
	}
	public void setBankNumber(String bankNumber)
	{
		this.bankNumber=bankNumber;
	}
	public String getBankNumber()
	{
		return this.bankNumber;
	}
	}
