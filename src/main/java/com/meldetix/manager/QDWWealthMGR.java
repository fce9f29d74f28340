/*
 * Holds the user's QDWWeathMM in memory, loaded from the per-user database on first use, and tells
 * registered WealthChangeListener objects when a write through this class succeeds. Listeners sit
 * in a MemoryLruCache keyed by a caller-chosen id. updateWealth replaces the whole stored row and
 * updateAutoInverst changes one column; both notify only after the database reports success.
 */
package com.meldetix.manager;

import com.meldetix.ItemList;
import com.meldetix.MemoryLruCache;
import com.meldetix.database.QDWUserDB;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.utils.db.DBUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 用户财富模块
 */
public class QDWWealthMGR {

	@SuppressWarnings("rawtypes")
	private MemoryLruCache allListener;
	private QDWWeathMM mWealth;
	
	private static QDWWealthMGR instance;

	/**
	 * 单例
	 */
	public static QDWWealthMGR getInstance() {
		if (instance == null) {
			synchronized (QDWWealthMGR.class) {
				if (instance == null) {
					instance = new QDWWealthMGR();
				}
			}
		}
		return instance;
	}
	
	@SuppressWarnings("rawtypes")
	public QDWWealthMGR() {
		ItemList list = DBUtils.getInstance(QDWUserDB.getInstance()).select(null, "", QDWWeathMM.class);
		if (list != null && list.size() > 0) {
			mWealth = (QDWWeathMM) list.get(0);
		} else {
			// With no stored row a blank model is used, and updateWealth only ever assigns a
			// non-null value, so getWealthMM never returns null.
			mWealth = new QDWWeathMM();
		}
		
		allListener = new MemoryLruCache();
	}
	
	@SuppressWarnings("unchecked")
	public void addWealthChangeListener(String id, WealthChangeListener listener) {
		allListener.put(id, listener);
	}
	
	public void delWealthChangeListener(String id) {
		allListener.remove(id);
	}
	
	public QDWWeathMM getWealthMM() {
		return mWealth;
	}
	
	
	@SuppressWarnings({ "rawtypes" })
	public void notifyAllChange() {
		// Iterates the cache's snapshot rather than the cache itself and hands every listener the
		// current mWealth.
		Iterator iterator = allListener.snapshot().entrySet().iterator();
		while (iterator.hasNext()) {
			  Map.Entry<String, WealthChangeListener> entry = (Map.Entry<String, WealthChangeListener>)iterator.next();
			  entry.getValue().onWealthChanged(mWealth);
		}
	}
	
	/**
	 * 更新财富
	 */
	public boolean updateWealth(QDWWeathMM userWealth) {
		boolean isOK = false;
		if (userWealth != null) {
			// mWealth takes the new value before the write. The table is emptied so the insert
			// leaves one row, and listeners hear only when that insert's result contains "0".
			mWealth = userWealth;
			DBUtils.getInstance(QDWUserDB.getInstance()).delete(QDWWeathMM.class, "", "");
			if (DBUtils.getInstance(QDWUserDB.getInstance()).insert(QDWWeathMM.class, mWealth).contains("0")) {
				isOK = true;
				notifyAllChange();
			}
		}
		return isOK;
	}
	
	/**
	 * 更新自动投标状态
	 */
	public boolean updateAutoInverst(int state) {
		boolean isOK = false;
		// The row is found by the user id taken from QDWMasterMGR, so both managers must refer to
		// the same logged-in user.
		int userId = QDWMasterMGR.getInstance().getMasterInfo().getUserID();
		
		isOK = DBUtils.getInstance(QDWUserDB.getInstance()).update(QDWWeathMM.class, "meldetix_auto_inverst", String.valueOf(state), "meldetix_user_id", String.valueOf(userId)).contains("0");
		if (isOK) {
			mWealth.setAutoInverst(state);
			notifyAllChange();
		}
		
		return isOK;
	}
	
	
}
