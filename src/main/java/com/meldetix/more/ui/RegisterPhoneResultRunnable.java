/*
 * Applies the phone registration response on the UI thread, and does nothing when the result code
 * is non-zero or no JSON arrived. On result 1 the returned code is stored in TokenStore, the pager
 * moves to the code entry page and its countdown starts.
 */
package com.meldetix.more.ui;

import com.meldetix.R;
import com.meldetix.support.TokenStore;

import org.json.JSONObject;

class RegisterPhoneResultRunnable implements Runnable {
	
	final RegisterPhoneCallback callback;
	private final int resultCode;
	private final JSONObject response;
	
	RegisterPhoneResultRunnable(RegisterPhoneCallback registerPhoneCallback, int code,
			JSONObject json) {
		callback = registerPhoneCallback;
		resultCode = code;
		response = json;
	}

	@Override
	public void run() {
		if (resultCode == 0 && response != null) {
			int registerResult = response.optInt("result");
			// Each negative result maps to its own message. Result 0 shows register_failed, and so
			// does a missing result field, because optInt gives 0. Any other value shows nothing.
			switch (registerResult) {
			case 1:
				//验证码获取OK
				TokenStore.getInstance().setToken(response.optString("code"));
				callback.bindPhoneUI.viewPager.setCurrentItem(1, false);
				callback.bindPhoneUI.phoneCodeView.startCountdown();
				break;
				
			case -1:
				//手机格式不正确
				callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.phone_format_error));
				break;
			case -2:
				//该手机已注册
				callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.this_phone_already_register));
				break;

			case -3:
				//该手机号注册次数过多
				callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.register_more));
				break;
			case -4:
				//今日该手机号已使用多次，请更换手机
				callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.today_this_phone_use_more));
				break;
			case 0:
				callback.bindPhoneUI.showMessage(callback.bindPhoneUI.getString(R.string.register_failed));
			default:
				break;
			}
		}
	}
}
