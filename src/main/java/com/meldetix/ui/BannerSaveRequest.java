/*
 * Caches banners locally. parseResult turns the JSON reply into a list stored in result, and
 * getUrl then writes that list to QDWSystemDB instead of making a network call.
 */
package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.net.BaseTask;
import com.meldetix.utils.db.DBUtils;

import org.json.JSONObject;

class BannerSaveRequest extends BaseTask {
	final QianDWUI owner;

	BannerSaveRequest(QianDWUI owner, int requestCode) {
		super(requestCode);

		this.owner = owner;
	}

	@Override
	public String getUrl() {
		// When parseResult has stored nothing, this returns a JSON string with result -1 and
		// touches no data.
		if (this.result == null) {
			return "{\"result\":\"-1\"}";
		}

		QDWSystemDB database = QDWSystemDB.getInstance();
		DBUtils dbu = DBUtils.getInstance(database);

		// The delete runs before the insert loop, so the rows are written after it.
		dbu.delete(QDWBannerMM.class, "", "");

		// This value is returned only if the list is empty. Otherwise the last insert's result
		// replaces it.
		String result = "{\"result\":\"0\"}";

		ItemList list = (ItemList)this.result;

		for (Object item : list) {
			result = dbu.insert(QDWBannerMM.class, (QDWBannerMM)item);
		}

		return result;
	}

	@Override
	public void parseResult(JSONObject json) {
		result = QDWBannerMM.jsonToModel(json);
	}
}
