package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.database.QDWSystemDB;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.net.BaseTask;
import com.meldetix.utils.db.DBUtils;

import org.json.JSONObject;

class InverstZrqSaveTask extends BaseTask {
	final MeldeTixInverstUI ui;
	private final int page;

	InverstZrqSaveTask(MeldeTixInverstUI ui, int id, int page) {
		super(id);

		this.ui = ui;
		this.page = page;
	}

	@Override
	public String getUrl() {
		String result = null;

		// Only page 1 touches the cache: every row is deleted, then each parsed item is inserted.
		// Other pages return a fixed result of "0".
		if (page != 1) {
			result = "{\"result\":\"0\"}";
		} else {
			DBUtils.getInstance(QDWSystemDB.getInstance()).delete(QDWInverstZRQMM.class, "", "");

			// The result returned is that of the last insert; with no parsed items it stays null.
			for (QDWInverstZRQMM data : (Iterable<QDWInverstZRQMM>) (ItemList) this.result) {
				result = DBUtils.getInstance(QDWSystemDB.getInstance()).insert(QDWInverstZRQMM.class, data);
			}
		}

		return result;
	}

	@Override
	public void parseResult(JSONObject json) {
		result = QDWInverstZRQMM.jsonToModel(json);
	}
}
