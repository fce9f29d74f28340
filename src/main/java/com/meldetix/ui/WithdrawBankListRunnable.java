/*
 * Applies the withdrawal bank-list reply on the UI thread. A status 0 reply whose "card" parses
 * into a BankCard is stored as rechargeInfo and shown with the sure state hidden, and the method
 * returns. A success without a usable card shows the sure state. Every path that does not return
 * shows the server's "msg" or the get_already_bank_failed string.
 */
package com.meldetix.ui;

import android.text.TextUtils;
import android.view.View;

import com.meldetix.R;
import com.meldetix.model.BankCard;

import org.json.JSONObject;

class WithdrawBankListRunnable implements Runnable {

    final WithdrawBankListCallback parent;
    private final int code;
    private final JSONObject obj;

    WithdrawBankListRunnable(WithdrawBankListCallback parent, int code, JSONObject obj) {
        this.parent = parent;
        this.code = code;
        this.obj = obj;
    }

    @Override
    public void run() {
        if (code == 0 && obj != null) {
            if (obj.opt("card") != null) {
                // jsonToModel may return null here; that case is handled like a missing "card".
                BankCard model = BankCard.jsonToModel(obj);
                if (model != null) {
                    parent.tixianUI.rechargeInfo = model;
                    parent.tixianUI.firstView.updateSureState(View.GONE);
                    parent.tixianUI.firstView.showBankCard(parent.tixianUI.rechargeInfo);
                    return;
                }
            }
            parent.tixianUI.firstView.updateSureState(View.VISIBLE);
        }
        parent.tixianUI.showMessage((obj != null && !TextUtils.isEmpty(obj.optString("msg"))) ? obj.optString("msg")
                : parent.tixianUI.getString(R.string.get_already_bank_failed));
    }
}
