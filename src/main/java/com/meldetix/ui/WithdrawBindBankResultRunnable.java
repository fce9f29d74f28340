/*
 * Applies a bank-binding reply to MeldeTixTiXianUI, reached through the parent callback's owner. A
 * successful reply stores and shows the new card, clears the add-bank inputs and returns the pager
 * to its first page. Any other reply only shows a message.
 */
package com.meldetix.ui;

import android.text.TextUtils;
import android.view.View;

import com.meldetix.R;
import com.meldetix.model.BankCard;

import org.json.JSONObject;

class WithdrawBindBankResultRunnable implements Runnable {
    final WithdrawBindBankCallback parent;
    private final int type;
    private final JSONObject json;
    private final BankCard bankCard;

    WithdrawBindBankResultRunnable(WithdrawBindBankCallback parent, int type, JSONObject json, BankCard bankCard) {
        this.parent = parent;
        this.type = type;
        this.json = json;
        this.bankCard = bankCard;
    }

    @Override
    public void run() {
        // Success needs both a type of 0 and result 1; because && stops at a non-zero type, json
        // is read only when type is 0.
        if (type == 0 && json.optInt("result") == 1) {

            // optInt yields 0 when cardid is missing.
            bankCard.setCardID(json.optInt("cardid"));
            bankCard.setBankSelect(true);

            parent.owner.rechargeInfo = bankCard;

            parent.owner.firstView.showBankCard(bankCard);
            parent.owner.firstAddBankView.clearInputs();

            parent.owner.firstView.updateSureState(View.GONE);

            // Switches to page 0 without smooth scrolling, only after the card is stored and
            // shown.
            parent.owner.contentViewPager.setCurrentItem(0, false);
        } else {
            // Prefers the reply's msg; a null json or an empty msg falls back to the
            // bind_bank_failed string.
            parent.owner.showMessage(json != null && !TextUtils.isEmpty(json.optString("msg")) ? json.optString("msg") : parent.owner.getString(R.string.bind_bank_failed));
        }
    }
}
