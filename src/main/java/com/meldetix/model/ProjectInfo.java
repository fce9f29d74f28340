/*
 * Builds a single ProjectInfo from one nested object of a server response, choosing both the
 * object and the key prefix by the ProductType passed in. Amounts and rates are stored as doubles
 * and formatted to text in their getters through the inherited mDescimalFormat. The start time is
 * kept both as the raw text and as epoch milliseconds. getpName strips two localized strings from
 * the stored name, so it needs QDWAPP's context when the name is read, while the parser does not.
 */
package com.meldetix.model;

import android.text.TextUtils;

import com.meldetix.QDWAPP;
import com.meldetix.QDWObject;
import com.meldetix.R;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class ProjectInfo extends QDWObject
{
	private int joinPerson;
	private int press;
	private int setDay;
	private int realName;
	private int pStatus;
	private int pTerm;
	private double prate;
	private double allMoney;
	private double needMoney;
	private double dicount;
	private double maxloanMoney;
	private double butAmount;
	private String time;
	private long   timtL;
	private String aid;
	private String pid;
	private String pName;
	/**
	 * Returns null for a null object, a missing nested object, or any exception, including a start
	 * time that does not match the pattern below. LICAIBAO reads "project", and every other value,
	 * null included, reads "assign". Term, status, total money and needed money use p-prefixed
	 * keys for LICAIBAO and TIYANBAO and a-prefixed keys otherwise, so TIYANBAO reads p-keys from
	 * inside "assign".
	 */
	public static ProjectInfo jsonToModel(JSONObject jsonObject,ProductType productType)
	{
		if (jsonObject!=null)
	  	    {
		    	 try
		    	     {
					JSONObject projectObject=jsonObject.optJSONObject
					    (productType==ProductType.LICAIBAO?"project":"assign");
					if (projectObject!=null)
				    	{
					     ProjectInfo projectInfo=new ProjectInfo();
					     projectInfo.setPid(projectObject.optString("pid"));
					     projectInfo.setAid(projectObject.optString("aid"));
					     projectInfo.setpTerm(productType==ProductType.LICAIBAO||productType==ProductType.TIYANBAO?
					    	              projectObject.optInt("pterm"):projectObject.optInt("aterm"));
					     projectInfo.setpStatus(productType==ProductType.LICAIBAO||productType==ProductType.TIYANBAO?
				    	              projectObject.optInt("pstatus"):projectObject.optInt("astatus"));
					     projectInfo.setAllMoney(productType==ProductType.LICAIBAO||productType==ProductType.TIYANBAO?
				    	              projectObject.optDouble("pmoney"):projectObject.optDouble("amoney"));
					     projectInfo.setNeedMoney(productType==ProductType.LICAIBAO||productType==ProductType.TIYANBAO?
				    	              projectObject.optDouble("pneedmoney"):projectObject.optDouble("aneedmoney"));
					     String pStart=projectObject.optString("pstart");
					     projectInfo.setpName(projectObject.optString("pname"));
					     projectInfo.setPrate(projectObject.optDouble("prate"));
					     projectInfo.setSetDay(projectObject.optInt("settleday"));
					     projectInfo.setJoinPerson(productType==ProductType.TIYANBAO?projectObject.optInt("investcount"):
					    	                     projectObject.optInt("investcount"));

					     projectInfo.setPress(projectObject.optInt("progress"));
					     projectInfo.setRealName(projectObject.optInt("isrealname"));
					     projectInfo.setDicount(projectObject.optDouble("discount"));
					     projectInfo.setButAmount(projectObject.optDouble("buyamount"));
					     projectInfo.setMaxloanMoney(projectObject.optDouble("maxloanmoney"));
					     // With an empty or missing pstart, time stays null and timtL stays 0, so
					     // callers must check before using either.
					     if (!TextUtils.isEmpty(pStart))
					        {
					    	// Parsing uses the device's default time zone. A value that does not
					    	// match the pattern, such as one with no time part, throws
					    	// ParseException, and the catch turns that into a null result for the
					    	// whole project.
					    	SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
						    projectInfo.setTime(pStart);
						    projectInfo.setTimtL(simpleDateFormat.parse(pStart).getTime());
					        }
					     return projectInfo;
				    	}
		    	}		
		    	catch (Exception e)
		    	    {
		    		return null;
		    	    }
	  	    }
		return null;
	}
	
	public String getAid()
	{
		return this.aid;
	}	

	/**
	 * Formats on each read. A missing pmoney or amoney leaves NaN from optDouble, which is
	 * formatted as it stands.
	 */
	public String getAllMoney()
	{
		return	mDescimalFormat.format(this.allMoney);
	}	
	
	public String getButAmount()
	{
		return mDescimalFormat.format(this.butAmount) ;
	}	

	public String getDicount()
	{
		return mDescimalFormat.format(this.dicount) ;
	}	

	public int getJoinPerson()
	{
		return this.joinPerson;
	}	

	public String getMaxloanMoney()
	{
		return mDescimalFormat.format(this.maxloanMoney) ;

	}	

	public String getNeedMoney()
	{
		return mDescimalFormat.format(this.needMoney) ;
	}	

	public String getPid()
	{
		return this.pid;
	}	

	public String getPrate()
	{
		return mDescimalFormat.format(this.prate);
	}	
	
	public int getPress()
	{
		return this.press;
	}	

	public int getSetDay()
	{
		return this.setDay;
	}	

	public String getTime()
	{
		return this.time;
	}	
	
	/**
	 * Epoch milliseconds of pstart, or 0 when none was parsed.
	 */
	public long getTimtL()
	{
		return this.timtL;
	}	

	/**
	 * Removes every occurrence of the licaibao string, then every occurrence of the licaibao_line
	 * string. A null or empty name skips the first step and ends as "". A name made only of those
	 * strings also comes back as "", so the result is never null.
	 */
	public String getpName()
	{
		String replaced= TextUtils.isEmpty(pName)?pName:
			this.pName.replace
			 (QDWAPP.getAppContext().getString(R.string.licaibao),"");
		return TextUtils.isEmpty(replaced)?"":replaced.replace
				 (QDWAPP.getAppContext().getString(R.string.licaibao_line),"");
	}
	public int getpStatus() 
	{
		return pStatus;
	}
	public int getpTerm()
	{
		return pTerm;
	}
	public void setAid(String aid) 
	{
		this.aid=aid;
	}	

	public void setAllMoney(double allMoney)
	{
		this.allMoney=allMoney;
	}	
    public void setButAmount(double butAmount)
    {
    	this.butAmount=butAmount;
    }	
    public void setDicount(double dicount)
    {
    	this.dicount=dicount;
    }	
	public void setJoinPerson(int joinPerson)
	{
		this.joinPerson=joinPerson;
	}	
	public void setMaxloanMoney(double maxloanMoney) 
	{
		this.maxloanMoney=maxloanMoney;
	}	
	public void setNeedMoney(double needMoney)
	{
		this.needMoney=needMoney;
	}	
	public void setPid(String pid)
	{
		this.pid=pid;
	}	
	public void setPrate(double prate)
	{
		this.prate=prate;
	}
    public void setPress(int press)
    {
    	this.press=press;
    }	
	public void setRealName(int realName)
	{
		this.realName=realName;
	}	
	public void setSetDay(int setDay)
	{
		this.setDay=setDay;
	}
    public void setTime(String time) 
    {
    	this.time=time;
    }	
	public void setTimtL(long timtL)
	{
		this.timtL=timtL;
	}	
	public void setpName(String pname)
	{
		this.pName=pname;
	}
	public void setpStatus(int pStatus) 
	{
		this.pStatus=pStatus;
	}	
	public void setpTerm(int pTerm)
	{
		this.pTerm=pTerm;
	}
}
