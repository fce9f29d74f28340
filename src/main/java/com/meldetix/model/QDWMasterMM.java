/*
 * Holds one user's profile as a row of tb_master_info, keyed by user_id, with every field bound to
 * a column through DBColumn annotations on the DBEntity base. Instances come from the no-argument
 * constructor plus setters, from the String constructor that hands JSON to DBEntity, or from
 * jsonToModel, which maps a server reply onto the fields. The getters and setters only read and
 * write the public fields.
 */
package com.meldetix.model;

import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.db.DBEntity;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.db.DBTable;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

@DBTable(name = "tb_master_info")
public class QDWMasterMM extends DBEntity {
	/**
	 * user_id is the only primary-key column, so it alone identifies the stored row.
	 */
	@DBColumn(name = "user_id" , type = DBColumnType.INTTEGER, primaryKey = true)
	public int mUserID;
	@DBColumn(name = "user_name" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSUserName;
	@DBColumn(name = "user_phone" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSPhone;
	@DBColumn(name = "user_emial" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSEmial;
	@DBColumn(name = "user_password" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSPassword;
	@DBColumn(name = "user_real_name" , type = DBColumnType.TEXT,primaryKey = false)
	public String mRealName;
	@DBColumn(name = "user_identify" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSIdentify;
	@DBColumn(name = "user_shoushi_password" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSShoushiPwd;
	@DBColumn(name = "user_create_time" , type = DBColumnType.TEXT,primaryKey = false)
	public String mSCreateTime;
	
	public QDWMasterMM(){
		super();
	}

	/**
	 * Leaves parsing of the given JSON text to DBEntity; no field is set by this class here.
	 */
	public QDWMasterMM(String json) {
		super(json);
	}

	/**
	 * Returns null for a null reply, for a reply whose result is 0 or absent (optInt gives 0
	 * then), or when mapping throws; otherwise a new model built from the nested user object.
	 */
	public static QDWMasterMM jsonToModel(JSONObject result) {
		if(result == null){
			return null;
		}
		try {
			if(result == null){
				return null;  
			} else if (result.optInt("result")==0)  
			{               
				return null;  
			}  else  
			{                
				QDWMasterMM master = new QDWMasterMM();
				// If the reply has no user object, obj is null, the next call throws, and the
				// catch below turns that into a null return.
				JSONObject obj = result.optJSONObject("user");
				// Absent keys give 0 for the id and an empty string for the text fields, because
				// optInt and optString return defaults instead of throwing.
				master.setUserID(obj.optInt("id"));
				master.setUserName(obj.optString("username"));
				master.setPhone(obj.optString("mobile"));
				master.setEmial(obj.optString("email"));
				master.setPassword(obj.optString("password"));
				master.setRealName(obj.optString("realname"));
				master.setIdentify(obj.optString("idcard"));
				master.setShoushiPwd(obj.optString("shoushi_password"));
				master.setSCreateTime(obj.optString("createtime"));
				return master;
			}
		} catch (Exception e) {
			// The error is only logged; control falls through to the null return below.
			Logger.log(LogLevel.I, "zj","master----------jsonToModel>" + e.getMessage());
		}
		return null;
	}

	public String getEmial() {
		return mSEmial;
	}

	public String getIdentify() {
		return mSIdentify;
	}

	public String getPassword() {
		return mSPassword;
	}

	public String getPhone() {
		return mSPhone;
	}

	public String getSCreateTime() {
		return mSCreateTime;
	}

	public String getShoushiPwd() {
		return mSShoushiPwd;
	}

	public int getUserID() {
		return mUserID;
	}

	public String getUserName() {
		return mSUserName;
	}

	public void setEmial(String mSEmial) {
		this.mSEmial = mSEmial;
	}

	public void setIdentify(String mSIdentify) {
		this.mSIdentify = mSIdentify;
	}

	public void setPassword(String mSPassword) {
		this.mSPassword = mSPassword;
	}

	public void setPhone(String mSPhone) {
		this.mSPhone = mSPhone;
	}

	public void setSCreateTime(String mSCreateTime) {
		this.mSCreateTime = mSCreateTime;
	}

	public void setShoushiPwd(String mSShoushiPwd) {
		this.mSShoushiPwd = mSShoushiPwd;
	}

	public void setUserID(int mUserID) {
		this.mUserID = mUserID;
	}

	public void setUserName(String mSUserName) {
		this.mSUserName = mSUserName;
	}

	public String getRealName() {
		return mRealName;
	}

	public void setRealName(String mRealName) {
		this.mRealName = mRealName;
	}

}
