/*
 * Applies a bind-bank result on the UI thread. Success needs status 0 and a "result" of 1. The
 * card then takes the server's "cardid", is marked selected, stored as rechargeInfo and shown; the
 * add-bank form is cleared and the pager returns to page 0. Any other outcome shows the server
 * message or the bind_bank_failed string.
 */
package com.meldetix.ui;

import android.text.TextUtils;
import android.view.View;

import com.meldetix.R;
import com.meldetix.model.BankCard;

import org.json.JSONObject;

class BindBankResultRunnable implements Runnable {

    final BindBankCallback parent;
    private final int code;
    private final JSONObject obj;
    private final BankCard bank;

    BindBankResultRunnable(BindBankCallback parent, int code, JSONObject obj, BankCard bank) {
        this.parent = parent;
        this.code = code;
        this.obj = obj;
        this.bank = bank;
    }

    @Override
    public void run() {
        // With code 0, obj is read directly, so a status of 0 must come with a non-null obj.
        if (code == 0 && obj.optInt("result") == 1) {
            // For example, {"result":1,"cardid":57} gives the card ID 57.
            bank.setCardID(obj.optInt("cardid"));
            bank.setBankSelect(true);
            parent.rechargeUI.rechargeInfo = bank;
            parent.rechargeUI.firstView.showBankCard(bank);
            parent.rechargeUI.firstAddBankView.clearInputs();
            parent.rechargeUI.contentViewPager.setCurrentItem(0, false);
            parent.rechargeUI.firstView.updateSureState(View.GONE);
        } else {
            parent.rechargeUI.showMessage((obj != null && !TextUtils.isEmpty(obj.optString("msg"))) ? obj.optString("msg")
                    : parent.rechargeUI.getString(R.string.bind_bank_failed));

        }
    }
}
