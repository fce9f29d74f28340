/*
 * Holds one stage of a repayment plan parsed from the server. jsonToModel turns the "repayments"
 * array into an ItemList of these, and the money getters return text formatted by the inherited
 * mDescimalFormat.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 还款计划
 */
public class Repayment extends QDWObject{

	private int stage;
	private String repayDate;
	private double repayMoney;
	private int type;
	private int days;
	private boolean isRepay;
	private double waitRepayMoney;
	
	public int getDays() {
		return days;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public String getRepayMoney() {
		return mDescimalFormat.format(repayMoney);
	}

	public int getStage() {
		return stage;
	}

	public String getWaitRepayMoney() {
		return mDescimalFormat.format(waitRepayMoney);
	}
	
	public void setDays(int days) {
		this.days = days;
	}
	
	public void setRepay(boolean isRepay) {
		this.isRepay = isRepay;
	}
	
	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayMoney(double repayMoney) {
		this.repayMoney = repayMoney;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWaitRepayMoney(double waitRepayMoney) {
		this.waitRepayMoney = waitRepayMoney;
	}

	/**
	 * 将后台数据转换成还款计划列表，没有还款记录时返回null
	 */
	public static ItemList jsonToModel(JSONObject object) {
		// list stays null and is returned when object is null, the array is missing or empty, or
		// parsing throws; a filled list is returned only from inside the loop branch.
		ItemList list = null;
		if (object != null) {
			try {
				ItemList repaymentList = new ItemList();
				JSONArray repayments = object.optJSONArray("repayments");
				if (repayments != null && repayments.length() > 0) {
					for (int i = 0; i < repayments.length(); i++) {
						// A null array entry makes the next line throw, and the catch then makes
						// the whole result null rather than skipping that entry.
						JSONObject repaymentJson = repayments.optJSONObject(i);
						Repayment repayment = new Repayment();
						repayment.setStage(repaymentJson.optInt("stage"));
						repayment.setRepayDate(repaymentJson.optString("repaydate"));
						repayment.setType(repaymentJson.optInt("type"));
						repayment.setDays(repaymentJson.optInt("days"));
						// org.json's optDouble gives NaN for a missing or non-numeric key, while
						// optInt gives 0 and optBoolean gives false.
						repayment.setRepayMoney(repaymentJson.optDouble("repaymoney"));
						repayment.setWaitRepayMoney(repaymentJson.optDouble("waitrepaymoney"));
						repayment.setRepay(repaymentJson.optBoolean("isrepay"));
						
						repaymentList.add(repayment);
					}
					return repaymentList;
				}
			} catch (Exception e) {
				
			}
		}
		return list;
	}
}
