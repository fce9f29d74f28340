package com.meldetix.more.ui;

import org.json.JSONObject;

import com.meldetix.ItemList;
import com.meldetix.model.OrderRecord;
import com.meldetix.refresh.view.RefreshMode;

class TiYanJinRecordResultRunnable implements Runnable {

	private final JSONObject json;
	final TiYanJinRecordResponseListener parent;
	private final int resultCode;

	TiYanJinRecordResultRunnable(TiYanJinRecordResponseListener listener,
			int resultCode, JSONObject json) {
		this.parent = listener;
		this.resultCode = resultCode;
		this.json = json;
	}

	@Override
	public void run() {
		this.parent.owner.recordListView.onRefreshComplete();
		if (this.resultCode != 0)
			return;
		if (this.json == null)
			return;
		try {
			this.parent.owner.pageData.totalPage = this.json
					.optInt("totalpage");
			this.parent.owner.pageData.currentPage = this.json
					.optInt("currentpage");
			this.parent.owner.totalEarning = this.json
					.optString("totalearning");
			// Last page reached: only pull-to-refresh stays enabled
			if (this.parent.owner.pageData.currentPage == this.parent.owner.pageData.totalPage)
				this.parent.owner.recordListView
						.setMode(RefreshMode.PULL_FROM_START);
			ItemList records = OrderRecord
					.jsonToModel(this.json);
			if ((records != null) && !records.isEmpty()) {
				if (this.parent.owner.pageData.currentPage == 1) {
					this.parent.owner.pageData.items = records;
				} else {
					this.parent.owner.pageData.items.addAll(records);
				}
			}
			this.parent.owner.runOnUi(new RefreshListRunnable(this));
		} catch (Exception e) {
		}
	}
}
