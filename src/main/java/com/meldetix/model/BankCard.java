/*
 * Models a user's bank card by joining the bank's own data, looked up in BankRepository by bank
 * id, with card details sent by the server. jsonToModel reads the single card under "card",
 * jsonToModelList reads every card under "UserBank", and clone copies each field into a new object
 * through the setters.
 */
package com.meldetix.model;

import com.meldetix.ItemList;
import com.meldetix.QDWObject;
import com.meldetix.support.BankRepository;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankCard extends QDWObject{
	private int bankAlreadyID; // 银行确认卡id
	private int bankBigIconID; // 大银行卡id
	private int bankID; // 银行keyid
	private String bankName; // 银行名称
	private int bankNormalID; // 未选中银行卡id
	private String bankNum; // 银行卡号
	private boolean bankSelect; // 银行是否选中
	private int bankSelectID; // 选中id
	private int bankSmallIconID; // 小银行id
	private int cardID; // 银行卡id
	private String bankZone;//bankzone
	private boolean isBind; //绑定状态
	private int from; //提现卡来源
	private String region; //地区
	
	/**
	 * 拷贝数据
	 */
	public static BankCard clone(BankCard card) {
		// The card passed in must be non-null. Every field is copied through its setter, so a
		// field added to the class needs a line here as well.
		BankCard bankCard = new BankCard();
		bankCard.setBankAlreadyID(card.getBankAlreadyID());
		bankCard.setBankBigIconID(card.getBankBigIconID());
		bankCard.setBankID(card.getBankID());
		bankCard.setBankName(card.getBankName());
		bankCard.setBankNormalID(card.getBankNormalID());
		bankCard.setBankNum(card.getBankNum());
		bankCard.setBankSelect(card.isBankSelect());
		bankCard.setBankSelectID(card.getBankSelectID());
		bankCard.setBankSmallIcon(card.getBankSmallIcon());
		bankCard.setCardID(card.getCardID());
		bankCard.setBankZone(card.getBankZone());
		bankCard.setBind(card.isBind());
		bankCard.setFrom(card.getFrom());
		bankCard.setRegion(card.getRegion());
		return bankCard;
	}

	/**
	 * 转换服务器传过来的数据
	 */
	public static BankCard jsonToModel(JSONObject object) {
		BankCard card = null;
		Logger.log(LogLevel.D, "zj", "getBankList------>1111111" + object);
		if (object != null){
			try {
				JSONObject result = object.optJSONObject("card");
				if (result != null) {
					// findBank supplies the bank's own fields, and the card values from the JSON
					// are then set on that object. If no bank matches and findBank returns null,
					// the next line throws, the catch logs the exception, and the method returns
					// null.
					card = BankRepository.getInstance().findBank(result.optInt("bankid"));
					card.setBankNum(result.optString("cardno"));
					card.setCardID(result.optInt("cardid"));
					// The card counts as selected only when isdefault is exactly 1; a missing key
					// reads as 0.
					card.setBankSelect(result.optInt("isdefault") == 1);
					card.setBind(result.optBoolean("isBind"));
				}
				
			} catch(Exception e) {
				Logger.log(LogLevel.D, "zj", "getBankList------>Exception" + e.getLocalizedMessage());
			}
		}
		return card;
	}
	
	/**
	 * 银行卡列表
	 */
	public static ItemList jsonToModelList(JSONObject object) {
		// Returns null only when object is null; a missing or empty UserBank array gives an empty
		// list.
		ItemList list = null;
		if (object != null) {
			list = new ItemList();
			JSONArray result = object.optJSONArray("UserBank");
			if (result != null && result.length() > 0) {
				for (int i = 0; i < result.length(); i++) {
					JSONObject obj = result.optJSONObject(i);
					if (obj != null) {
						// Null entries, and entries whose bankid BankRepository does not know, are
						// skipped instead of failing the whole list. Unlike jsonToModel, this sets
						// from, region and bankzone but not the selected flag.
						BankCard model = BankRepository.getInstance().findBank(obj.optInt("bankid"));
						if (model != null) {
							model.setBankNum(obj.optString("cardno"));
							model.setCardID(obj.optInt("cardid"));
							model.setBind(obj.optBoolean("isBind"));
							model.setFrom(obj.optInt("from"));
							model.setRegion(obj.optString("region"));
							model.setBankZone(obj.optString("bankzone"));
							list.add(model);
						}
					}
				}
			}
		}
		
		return list;
	}
	
	public int getBankAlreadyID() {
		return bankAlreadyID;
	}

	public int getBankBigIconID() {
		return bankBigIconID;
	}

	public int getBankID() {
		return bankID;
	}

	public String getBankName() {
		return bankName;
	}

	public int getBankNormalID() {
		return bankNormalID;
	}

	public String getBankNum() {
		return bankNum;
	}

	public int getBankSelectID() {
		return bankSelectID;
	}

	/**
	 * The getter and setter names drop the ID suffix the field carries; clone uses this pair.
	 */
	public int getBankSmallIcon() {
		return bankSmallIconID;
	}
	
	public int getCardID() {
		return cardID;
	}
	
	public String getBankZone() {
		return bankZone;
	}
	
	/**
	 * 绑定状态
	 */
	public boolean isBind() {
		return isBind;
	}
	
	public boolean isBankSelect() {
		return bankSelect;
	}
	
	public void setBankAlreadyID(int bankAlreadyID) {
		this.bankAlreadyID = bankAlreadyID;
	}

	public void setBankBigIconID(int bankBigIconID) {
		this.bankBigIconID = bankBigIconID;
	}

	public void setBankID(int bankID) {
		this.bankID = bankID;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNormalID(int bankNormalID) {
		this.bankNormalID = bankNormalID;
	}

	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}

	public void setBankSelect(boolean bankSelect) {
		this.bankSelect = bankSelect;
	}

	public void setBankSelectID(int bankSelectID) {
		this.bankSelectID = bankSelectID;
	}

	public void setBankSmallIcon(int bankSmallIconID) {
		this.bankSmallIconID = bankSmallIconID;
	}
	
	public void setCardID(int cardID) {
		this.cardID = cardID;
	}
	
	public void setBankZone(String zone) {
		bankZone = zone;
	}
	
	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	public int getFrom() {
		return from;
	}
	
	public String getRegion() {
		return region;
	}
	
	public void setFrom(int from) {
		this.from = from;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
}
