/*
 * Keeps the logged-in user's QDWMasterMM as one process-wide object that mirrors the single row
 * held in the per-user database reached through QDWUserDB and DBUtils. The constructor loads that
 * row. login switches the database to the new user id and rewrites the row. logout and the update
 * methods each change one column of the row matched by the current user id, and copy the new value
 * into memory only when the write reports success. Every database step calls
 * QDWUserDB.getInstance() again, which matters after login calls QDWUserDB.reset().
 */
package com.meldetix.manager;

import com.meldetix.ItemList;
import com.meldetix.database.QDWUserDB;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

/**
 * 钱袋网 主人控制中心
 * 用户登录信息
 */
public class QDWMasterMGR {

	private QDWMasterMM master = new QDWMasterMM();

	private static QDWMasterMGR instance;

	/**
	 * 单例
	 */
	public static QDWMasterMGR getInstance() {
		// The first call creates the instance under the class lock; the inner null check stops a
		// thread that waited on the lock from building a second one.
		if (instance == null) {
			synchronized (QDWMasterMGR.class) {
				if (instance == null) {
					instance = new QDWMasterMGR();
				}
			}
		}
		return instance;
	}

	public QDWMasterMGR() {
		// A null where clause selects every row, and only the first is used. With no rows, the
		// empty QDWMasterMM from the field initialiser stays, so isLogin is false until login.
		ItemList list = DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWMasterMM.class);
		if (list != null && list.size() > 0) {
			master = (QDWMasterMM) list.get(0);
		}
	}

	/**
	 * 获取用户基本信息
	 */
	public QDWMasterMM getMasterInfo() {
		return master == null ? new QDWMasterMM() : master;
	}

	/**
	 * 判断是否已经登录
	 */
	public boolean isLogin() {
		// Logged in means a positive user id, so logout, which sets the id to 0, turns this false
		// without clearing the other fields.
		return master != null && master.getUserID() > 0;
	}

	/**
	 * 钱袋网 用户登录
	 */
	public boolean login(QDWMasterMM master) {
		boolean result = false;
		if (master != null) {
			this.master = master;
			// Database 0 is removed before the user id is saved and the database is switched.
			if (DBUtils.getInstance(QDWUserDB.getInstance()).dbExists(0)) {
				DBUtils.getInstance(QDWUserDB.getInstance()).deleteDB(0);
			}
			int userID = this.master.getUserID();
			// The id is saved to system-scope prefs and QDWUserDB is reset before any further
			// database call; each later step calls QDWUserDB.getInstance() again instead of
			// reusing an instance fetched earlier.
			SharedPrefs.getInstance().put(PrefsScope.SYS, "cons_share_db_user_id", Integer.valueOf(userID));
			QDWUserDB.reset();
			if (!DBUtils.getInstance(QDWUserDB.getInstance()).dbExists(userID)) {
				DBUtils.getInstance(QDWUserDB.getInstance()).createDB(userID);
			}
			// 手势密码保存
			ItemList shouShiList = DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWMasterMM.class);
			if (shouShiList != null && shouShiList.size() > 0) {
				QDWMasterMM masterdb = (QDWMasterMM) shouShiList.get(0);
				this.master.setShoushiPwd(masterdb.getShoushiPwd());
			}
			// Every QDWMasterMM row is deleted, so the table holds only the row inserted next.
			// Success is judged only by the insert result containing "0".
			DBUtils.getInstance(QDWUserDB.getInstance()).delete(QDWMasterMM.class, "", "");
			result = DBUtils.getInstance(QDWUserDB.getInstance()).insert(QDWMasterMM.class, this.master).contains("0");
		}
		return result;
	}

	/**
	 * 钱袋网 用户退出登录
	 */
	public boolean logout() {
		boolean result = false;
		// Only the stored user id is zeroed, and the in-memory id follows only when the result
		// contains "0", the same success test every update method below uses.
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_id", "0", "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setUserID(0);
		}
		return result;
	}

	/**
	 * 更新Phone
	 */
	public boolean updatePhone(String Phone) {
		boolean result = false;
		// Writes one column of the row whose user_id is the current id, then mirrors the value in
		// memory only on success, so a failed write leaves memory unchanged; the methods below
		// follow the same pattern.
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_phone", Phone, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setPhone(Phone);
		}
		return result;
	}

	/**
	 * 更新Email
	 */
	public boolean updateEmail(String strEmail) {
		boolean result = false;
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_emial", strEmail, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setEmial(strEmail);
		}
		return result;
	}

	/**
	 * 更新RealName
	 */
	public boolean updateRealName(String strRealName) {
		boolean result = false;
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_real_name", strRealName, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setRealName(strRealName);
		}
		return result;
	}
	
	
	/**
	 * 更新Identify
	 */
	public boolean updateIdentify(String strIdentify) {
		boolean result = false;
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_identify", strIdentify, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setIdentify(strIdentify);
		}
		return result;
	}

	/**
	 * 更新Password
	 */
	public boolean updateLoginPwd(String strUpdateLoginPwd) {
		boolean result = false;
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_password", strUpdateLoginPwd, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setPassword(strUpdateLoginPwd);
		}
		return result;
	}
	
	/**
	 * 更新手势密码
	 */
	public boolean updateShouShiPwd(String strShouShiPwd) {
		boolean result = false;
		result = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWMasterMM.class, "user_shoushi_password", strShouShiPwd, "user_id", String.valueOf(master.getUserID())).contains("0");
		if (result) {
			master.setShoushiPwd(strShouShiPwd);
		}
		return result;
	}

	/**
	 * 登录时更新主人CreateTime 时间
	 */
	public boolean updateCreateTime(String strCreateTime) {
		boolean result = false;
		// Dashes, spaces and colons are stripped before storing, so a value shaped like yyyy-MM-dd
		// HH:mm:ss becomes the 14 digits yyyyMMddHHmmss.
		strCreateTime = strCreateTime.replace("-", "");
		strCreateTime = strCreateTime.replace(" ", "");
		strCreateTime = strCreateTime.replace(":", "");
		result = DBUtils.getInstance(QDWUserDB.getInstance())
				.update(QDWMasterMM.class, "user_create_time", strCreateTime, "user_id", String.valueOf(master.getUserID())).contains("0");
		Logger.log(LogLevel.D,"zj", "login------updateCreateTime>: "+result + "   time: "+ strCreateTime);
		if (result) {
			master.setSCreateTime(strCreateTime);
		}
		return result;
	}

}
