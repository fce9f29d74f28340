/*
 * Converts the "invests" array of a server response into an ItemList of InvestProject entries, one
 * per element, setting each field through its setter. Some values are reshaped on the way in: two
 * stage counters become a progress text, and the assign flag becomes a localized label looked up
 * through QDWAPP's context. Money and rate are kept as doubles and turned into text only when
 * read, through the inherited mDescimalFormat.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.QDWObject;
import com.meldetix.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestProject extends QDWObject
	{ 
	  private String id;
	  private String projectID;
	  private String projectName;
	  private String projectProgress;
	  private String projectTime;
	  private String projectStatus;
	  private String pStart;
	  private String assignID;
	  private String repayMoney;
	  private String waitRepayMoney;
	  private String repayStartTime;
	  private String isAssign;
	  private int joinPerson;//加入人数
	  private int pTerm;
	  private double money;
	  private double pRrate;
	/**
	 * Yields null when the argument is null, when "invests" is absent or empty, or when any
	 * exception occurs while reading an element, such as an entry that is not an object. A list is
	 * returned only if every element parsed.
	 */
	public static ItemList jsonToModel(JSONObject jsonObject)
	     {
		if (jsonObject!=null)
	  	   {
			try
			    {
				ItemList investList=new ItemList();
				JSONArray invests=jsonObject.optJSONArray("invests");
				if (invests!=null&&invests.length()> 0)
				   {
					 for (int i = 0 ;  i < invests.length(); i++)
						 {
						  JSONObject investObject=invests.optJSONObject(i);
						  InvestProject investProject=new InvestProject();
						  investProject.setProjectID(investObject.optString("projectid"));
						  investProject.setAssignID(investObject.optString("assignid"));
				          investProject.setId(investObject.optString("id"));
						  investProject.setProjectName(investObject.optString("projectname"));
						  investProject.setProjectStatus(investObject.optString("status"));
						  // Missing stage keys read as 0 through optInt, so the progress shows
						  // "0/0". With currentstage 3 and totalstage 12 it becomes "3/12".
						  int currentStage=investObject.optInt("currentstage");
						  int totalStage=investObject.optInt("totalstage");
						  investProject.setProjectProgress(new StringBuilder
							            (String.valueOf(currentStage)).append("/")
							            .append(totalStage).toString());
						  
						  investProject.setProjectTime(investObject.optString("createtime"));
						  investProject.setpStart(investObject.optString("pstart"));
						  investProject.setRepayMoney(investObject.optString("repaymoney"));
						  investProject.setWaitRepayMoney(investObject.optString("waitrepaymoney"));
						  investProject.setpTerm(investObject.optInt("pterm"));
						  // isAssign keeps display text, not a boolean: true picks the
						  // licaibao_already_inverst string, while false or a missing key picks
						  // the licaibao string.
						  investProject.setAssign(investObject.optBoolean("isassign")?
							QDWAPP.getAppContext().getString(R.string.licaibao_already_inverst):
								QDWAPP.getAppContext().getString(R.string.licaibao));
					      investProject.setJoinPerson(investObject.optInt("investcount"));
					      // optDouble gives NaN for a missing or non-numeric money or prate value,
					      // and getMoney and getpRrate later format that NaN.
					      investProject.setMoney(investObject.optDouble("money"));
					      investProject.setpRrate(investObject.optDouble("prate"));
					      investProject.setRepayStartTime(investObject.optString("repaystarttime"));
						  investList.add(investProject);
						 }
					 return investList;
				   }
			    }
			catch (Exception e)
			    {
			  	 return null;
			  	}
	  	   }
		return null;	
	    }
  
	public String getAssignID()
	{
		return this.assignID;
	}
	public String getId()
	{
		return this.id;
	}
	/**
	 * Formats the stored double on every call, through the formatter inherited from QDWObject.
	 */
	public String getMoney() 
	{
		return mDescimalFormat.format(this.money);
	}	
	public String getProjectID()
	{
		return this.projectID;
	}
	public String getProjectName()
	{
		return this.projectName;
	}
	public String getProjectProgress()
	{
		return this.projectProgress;
	}
	public String getProjectStatus()
	{
		return this.projectStatus;
	}
	public String getProjectTime() 
	{
		return this.projectTime;
	}	
	
	public String getRepayMoney() 
	{
		return this.repayMoney;
	}	
	public String getRepayStartTime()
	{
	    return this.repayStartTime;
	}	
	public String getWaitRepayMoney()
	{
		return this.waitRepayMoney;
	}	
	public String getpRrate()
	{
		return  mDescimalFormat.format(this.pRrate);
	}	
	public int getpTerm() 
	{
		return pTerm;
	}	

	/**
	 * Returns the label chosen in jsonToModel, so callers compare it against string resources
	 * rather than test a flag.
	 */
	public String isAssign() 
	{
		return this.isAssign;
	}	
    public void setAssign(String isAssign)
    {
	this.isAssign=isAssign;
    }
  public void setAssignID(String assignID)
	{
	 this.assignID=assignID;
	}
 public void setId(String id)
	{
	 this.id=id;
   }	
 public void setJoinPerson(int joinPerson)
	{
	 this.joinPerson=joinPerson;
	}
 public void setMoney(double money) 
	{
	  this.money=money;
	}
public void setProjectID(String projectID)
	{
	 this.projectID=projectID;
	}
public void setProjectName(String projectName)
	{
	  this.projectName=projectName;
	}	
public void setProjectProgress(String prjectProgress)
	{
	 this.projectProgress=prjectProgress;
	}	
public void setProjectStatus(String projectStatus) 
	{
	 this.projectStatus=projectStatus;
	}	
public void setProjectTime(String projectTime) 
	{
	 this.projectTime=projectTime;
	}	
public void setRepayMoney(String repayMoney) 
	{
	  this.repayMoney=repayMoney;
	}	
	
public void setRepayStartTime(String repayStartTime)
	{
	this.repayStartTime=repayStartTime;
	}	
	
	public void setWaitRepayMoney(String waitRepayMoney)
	{
		this.waitRepayMoney=waitRepayMoney;
	}
	public void setpRrate(double pRrate)
	{
		this.pRrate=pRrate;
	}	
	public void setpStart(String pStart)
	{
		this.pStart=pStart;
	}	
	public void setpTerm(int pTerm)
	{
		this.pTerm=pTerm;
	}	
	
}
