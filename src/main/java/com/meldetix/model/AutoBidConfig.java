/*
 * Holds the auto-bid settings: an intelligent flag, a transfer flag, an income range, a term range
 * and three money amounts. jsonToModel builds one from the server reply on top of the constructor
 * defaults, clone makes a copy for editing, and judgeSame compares that copy with the original.
 * The money getters return text formatted by the inherited mDescimalFormat.
 */
package com.meldetix.model;

import android.text.TextUtils;

import com.meldetix.QDWObject;

import org.json.JSONObject;

/**
 * 自动投标配置
 */
public class AutoBidConfig extends QDWObject {

	private boolean isInteligent;
	private boolean isZhuanRang;
	
	private Range incomeScope;
	private Range projecyTime;
	private double danciMoney;
	private double minMoney;
	private double accountSaveMoney;
	
	/**
	 * 构造函数
	 */
	public AutoBidConfig() {
		// These defaults stay for any money field the server leaves empty: 1000 per bid, 10
		// minimum, nothing reserved, income 9-12 and term 3-12.
		isInteligent = true;
		isZhuanRang = true;
		danciMoney = 1000;
		minMoney = 10;
		incomeScope = new Range(9, 12);
		projecyTime = new Range(3, 12);
		accountSaveMoney = 0;
	}
	
	/**
	 * 转换后台获取到的数据
	 */
	public static AutoBidConfig jsonToModel(JSONObject object) {
		AutoBidConfig config = null;
		if (object != null) {
			try {
				JSONObject autoBid = object.optJSONObject("_userAutoBid");
				if (autoBid != null) {
					AutoBidConfig parsed = new AutoBidConfig();
					// The stored flag is the inverse of yes_no_intelligence, so true from the
					// server gives isInteligent false.
					parsed.setInteligent(!autoBid.optBoolean("yes_no_intelligence"));
					parsed.setDanciMoney(autoBid.optString("load_money"));
					parsed.setMinMoney(autoBid.optString("min_load_money"));
					parsed.setAccountSaveMoney(autoBid.optString("retain_money"));
					// Only the income lower bound and the term upper bound come from the server;
					// the other ends are fixed at 12 and 3. A missing deal_dateupper_limit reads
					// as 0, giving Range(3, 0), which shows as "3".
					parsed.setIncomeScope(new Range(autoBid.optInt("money_rate_lower_limit"), 12));
					parsed.setProjecyTime(new Range(3, autoBid.optInt("deal_dateupper_limit")));
					parsed.setZhuanRang(autoBid.optBoolean("assign_able"));
					config = parsed;
				}
			} catch (Exception e) {

			}
		}
		// The result is null when object is null or _userAutoBid is missing. It is also null when
		// a money string is not numeric, because Double.valueOf throws and the catch drops the
		// partly built config.
		return config;
	}
	
	/**
	 * 判断两个配置是否相同
	 */
	public static boolean judgeSame(AutoBidConfig config, AutoBidConfig curConfig) {
		// Ranges compare by show text, so Range(3, 0) and Range(3, -1) both read "3" and count as
		// equal, while amounts need exact double equality. Both configs and their ranges must be
		// non-null.
		return curConfig.isInteligent == config.isInteligent && 
				curConfig.danciMoney == config.danciMoney &&
				curConfig.minMoney == config.minMoney &&
				curConfig.incomeScope.getShowText().equals(config.incomeScope.getShowText()) &&
				curConfig.projecyTime.getShowText().equals(config.projecyTime.getShowText()) &&
				curConfig.accountSaveMoney == config.accountSaveMoney &&
				curConfig.isZhuanRang == config.isZhuanRang;
	}
	
	/**
	 * 拷贝副本
	 */
	@Override
	public AutoBidConfig clone() {
		AutoBidConfig config = new AutoBidConfig();
		config.isInteligent = isInteligent;
		config.danciMoney = danciMoney;
		config.minMoney = minMoney;
		// The Range objects are shared, not copied, and Range's fields are public, so changing min
		// or max on one config changes it on the clone too.
		config.incomeScope = incomeScope;
		config.projecyTime = projecyTime;
		config.accountSaveMoney = accountSaveMoney;
		config.isZhuanRang = isZhuanRang;
		return config;
	}
	
	/**
	 * 预留金额
	 */
	public String getAccountSaveMoney() {
		return mDescimalFormat.format(accountSaveMoney);
	}
	
	/**
	 * 每次最大投标
	 */
	public String getDanciMoney() {
		return mDescimalFormat.format(danciMoney);
	}
	
	/**
	 * 收益范围
	 */
	public Range getIncomeScope() {
		return incomeScope;
	}

	/**
	 * 最小金额
	 */
	public String getMinMoney() {
		return mDescimalFormat.format(minMoney);
	}
	/**
	 * 持有期限
	 */
	public Range getProjecyTime() {
		return projecyTime;
	}

	/**
	 * 是否是智能评估
	 */
	public boolean isInteligent() {
		return isInteligent;
	}

	/**
	 * 是否支持转让
	 */
	public boolean isZhuanRang() {
		return isZhuanRang;
	}

	public void setAccountSaveMoney(String money) {
		// An empty or null string leaves the current amount. Any other value must parse as a
		// double, or Double.valueOf throws NumberFormatException.
		if (!TextUtils.isEmpty(money)) {
			accountSaveMoney = Double.valueOf(money);
		}
	}
	public void setDanciMoney(String money) {
		if (!TextUtils.isEmpty(money)) {
			danciMoney = Double.valueOf(money);
		}
	}
	public void setIncomeScope(Range range) {
		this.incomeScope = range;
	}
	public void setInteligent(boolean isInteligent) {
		this.isInteligent = isInteligent;
	}
	public void setMinMoney(String money) {
		if (!TextUtils.isEmpty(money)) {
			minMoney = Double.valueOf(money);
		}
	}
	public void setProjecyTime(Range projecyTime) {
		this.projecyTime = projecyTime;
	}
	public void setZhuanRang(boolean isZhuanRang) {
		this.isZhuanRang = isZhuanRang;
	}
}
