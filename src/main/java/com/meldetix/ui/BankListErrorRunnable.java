/*
 * Shows the server's "msg" text for a failed bank-list reply, or the get_already_bank_failed
 * string when obj is null or its "msg" is empty.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class BankListErrorRunnable implements Runnable {

    final BankListCallback parent;
    private final JSONObject obj;

    BankListErrorRunnable(BankListCallback parent, JSONObject obj) {
        this.parent = parent;
        this.obj = obj;
    }

    @Override
    public void run() {
        parent.rechargeUI.showMessage((obj != null && !TextUtils.isEmpty(obj.optString("msg"))) ? obj.optString("msg")
                : parent.rechargeUI.getString(R.string.get_already_bank_failed));
    }
}
