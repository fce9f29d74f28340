/*
 * Reads province and city rows from the system database: provinces are rows with self_id 1, and a
 * city row's self_id holds its province's title_id.
 */
package com.meldetix.manager;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.QDWProvinceMM;
import com.meldetix.utils.db.DBUtils;

/**
 * 省份信息存取模块
 */
public class QDWProvinceMGR {

	private static QDWProvinceMGR instance;

	/**
	 * 单例
	 */
	public static QDWProvinceMGR getInstance() {
		if (instance == null) {
			synchronized (QDWProvinceMGR.class) {
				if (instance == null) {
					instance = new QDWProvinceMGR();
				}
			}
		}
		return instance;
	}

	public QDWProvinceMGR() {

	}

	public ItemList getProvince() {
		// Provinces with title ids 6, 8 and 2 come first, in that order, then the rest sorted by
		// the hex of their names; the later lists are appended onto list6, which is returned.
		ItemList list6 = DBUtils.getInstance(QDWSystemDB.getInstance()).select("title_id = 6 and self_id = 1", "", QDWProvinceMM.class);
		ItemList list8 = DBUtils.getInstance(QDWSystemDB.getInstance()).select("title_id = 8 and self_id = 1", "", QDWProvinceMM.class);
		ItemList list2 = DBUtils.getInstance(QDWSystemDB.getInstance()).select("title_id = 2 and self_id = 1", "", QDWProvinceMM.class);
		ItemList listOther = DBUtils.getInstance(QDWSystemDB.getInstance()).selectGroupOrder("title_id not in(2,6,8) and self_id = 1", "hex(self_name)", QDWProvinceMM.class, null, null);
		list6.addAll(list8);
		list6.addAll(list2);
		list6.addAll(listOther);
		return list6;
	}

	public ItemList getCityByProvince(QDWProvinceMM province) {
		// Cities are rows whose self_id equals the province's title id, so a province with title
		// id 6 gives the where clause self_id=6.
		ItemList list = DBUtils.getInstance(QDWSystemDB.getInstance()).select("self_id=" + province.getTitleID() + "", "", QDWProvinceMM.class);
		return list;
	}
}
