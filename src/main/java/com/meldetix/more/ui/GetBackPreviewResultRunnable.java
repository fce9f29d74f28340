/*
 * Acts on a preview reply: on success it shows ratePopup and fills its five labels from the
 * response; otherwise it shows the server message or a fallback text.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class GetBackPreviewResultRunnable implements Runnable {

	private final JSONObject json;
	final GetBackPreviewResponseListener parent;
	private final int resultCode;

	GetBackPreviewResultRunnable(
			GetBackPreviewResponseListener listener,
			int resultCode, JSONObject json) {
		this.parent = listener;
		this.resultCode = resultCode;
		this.json = json;
	}

	@Override
	public void run() {
		if ((this.resultCode == 0) && (this.json != null)
				&& (this.json.optInt("result") == 1)) {
			this.parent.owner.ratePopup.show();
			// Each label is a response field as text plus a unit string: principal, amoney, amount
			// and feeRate get the yuan resource, while currentEarning gets persent. For example,
			// principal "1000" becomes "1000" followed by the yuan text. A missing field yields an
			// empty value, so only the unit shows.
			this.parent.owner.ratePopup
					.setLabels(new StringBuilder(String
							.valueOf(this.json.optString("principal")))
							.append(this.parent.owner
									.getString(R.string.yuan))
							.toString(),
							new StringBuilder(String
									.valueOf(this.json
											.optString("currentEarning")))
									.append(this.parent.owner
											.getString(R.string.persent))
									.toString(),
							new StringBuilder(String.valueOf(this.json
									.optString("amoney")))
									.append(this.parent.owner
											.getString(R.string.yuan))
									.toString(),
							new StringBuilder(String.valueOf(this.json
									.optString("amount")))
									.append(this.parent.owner
											.getString(R.string.yuan))
									.toString(),
							new StringBuilder(String.valueOf(this.json
									.optString("feeRate")))
									.append(this.parent.owner
											.getString(R.string.yuan))
									.toString());
			return;
		}
		QDWZhaiQuanGetBackUI getBackUI = this.parent.owner;
		String message;
		// A null body or an empty msg falls back to apply_get_back_failed, the same text the apply
		// step uses.
		if ((this.json == null)
				|| (TextUtils.isEmpty(this.json.optString("msg")))) {
			message = this.parent.owner
					.getString(R.string.apply_get_back_failed);
		} else {
			message = this.json.optString("msg");
		}
		getBackUI.showMessage(message);
	}
}
