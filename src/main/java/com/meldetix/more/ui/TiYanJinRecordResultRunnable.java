/*
 * Merges one page of records into the owner's pageParam, sets the refresh directions, and then
 * posts a list redraw.
 */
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
		// The refresh indicator is stopped first, so it ends even when a failed code or a null
		// body returns early.
		this.parent.owner.pullRefreshList.onRefreshComplete();
		if (this.resultCode != 0)
			return;
		if (this.json == null)
			return;
		try {
			// optInt gives 0 for a missing field, so a reply with neither page field counts as the
			// last page (0 equals 0).
			this.parent.owner.pageParam.totalPage = this.json
					.optInt("totalpage");
			this.parent.owner.pageParam.currentPage = this.json
					.optInt("currentpage");
			this.parent.owner.totalIncomeStr = this.json
					.optString("totalearning");
			// Last page reached: only pull-to-refresh stays enabled
			if (this.parent.owner.pageParam.currentPage == this.parent.owner.pageParam.totalPage)
				this.parent.owner.pullRefreshList
						.setMode(RefreshMode.PULL_FROM_START);
			else
				this.parent.owner.pullRefreshList.setMode(RefreshMode.BOTH);
			ItemList records = OrderRecord
					.jsonToModel(this.json);
			if ((records != null) && !records.isEmpty()) {
				// Page 1 replaces the list and later pages append; for example, totalpage 3 with
				// currentpage 2 appends and keeps both refresh directions. An empty or missing
				// page leaves the list as it was.
				if (this.parent.owner.pageParam.currentPage == 1) {
					this.parent.owner.pageParam.pager = records;
				} else {
					this.parent.owner.pageParam.pager.addAll(records);
				}
			}
			// Any exception above skips this redraw.
			this.parent.owner.runOnUi(new RefreshListRunnable(this));
		} catch (Exception e) {
		}
	}
}
