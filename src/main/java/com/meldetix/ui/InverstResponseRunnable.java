package com.meldetix.ui;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.net.BaseRequest;
import com.meldetix.net.Response;
import com.meldetix.refresh.view.RefreshMode;

import org.json.JSONObject;

class InverstResponseRunnable implements Runnable {
	private final JSONObject responseObject;
	private final Response response;
	private final BaseRequest request;
	private final int resultCode;
	final InverstResponseCallback callback;

	InverstResponseRunnable(InverstResponseCallback queryCallback, int result, Response resp, BaseRequest queryRequest,
			JSONObject jsonObject) {
		callback = queryCallback;
		resultCode = result;
		response = resp;
		request = queryRequest;
		responseObject = jsonObject;
	}

	@Override
	public void run() {
		// The refresh spinner stops on every reply, whether it failed or not.
		callback.ui.zhuanrangquList.onRefreshComplete();
		if (resultCode == 0) {
			// A reply from a step with another tag is ignored. Every page request has the same tag,
			// so this does not filter out an older page.
			if (response.tag.equals(request.tag)) {
				callback.ui.clockStates[2].currentPage = responseObject.optInt("currentpage");
				callback.ui.clockStates[2].totalPage = responseObject.optInt("totalpage");

				ItemList tempList = QDWInverstZRQMM.jsonToModel(responseObject);

				// An empty page leaves the list as it is, though the page counters above are still
				// updated.
				if (!tempList.isEmpty()) {
					if (callback.ui.clockStates[2].currentPage == 1) {
						callback.ui.zhuanrangquData = tempList;
					} else {
						callback.ui.zhuanrangquData.addAll(tempList);
					}

					callback.ui.zhuanrangquAdapter.setItems(callback.ui.zhuanrangquData);
					callback.ui.zhuanrangquAdapter.notifyDataSetChanged();
				}

				// On the last page only a pull-down (page 1) is left and the footer is added. A footer count
				// above 1 is taken to mean it is already present, so it is never added twice.
				if (callback.ui.clockStates[2].currentPage >= callback.ui.clockStates[2].totalPage) {
					callback.ui.zhuanrangquList.setMode(RefreshMode.PULL_FROM_START);

					if (callback.ui.zhuanrangquTimeList.getFooterViewsCount() <= 1) {
						callback.ui.zhuanrangquTimeList.addFooterView(callback.ui.footerView);
					}
				} else {
					callback.ui.zhuanrangquList.setMode(RefreshMode.BOTH);

					if (callback.ui.zhuanrangquTimeList.getFooterViewsCount() > 1) {
						callback.ui.zhuanrangquTimeList.removeFooterView(callback.ui.footerView);
					}
				}
			}
		} else {
			// Any non-zero result code shows the network-settings message.
			callback.ui.showMessage(callback.ui.getString(R.string.refresh_failed_please_check_your_net_setting));
		}
	}
}
