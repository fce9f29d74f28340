/*
 * Turns a bank-list JSON reply into a BankCard on the UI thread and, when parsing yields a card,
 * stores it on the recharge screen, hides the sure state and displays the card.
 */
package com.meldetix.ui;

import android.view.View;

import com.meldetix.model.BankCard;

import org.json.JSONObject;

class BankCardUpdateRunnable implements Runnable {

    final BankListCallback parent;
    private final JSONObject obj;

    BankCardUpdateRunnable(BankListCallback parent, JSONObject obj) {
        this.parent = parent;
        this.obj = obj;
    }

    @Override
    public void run() {
        BankCard card = BankCard.jsonToModel(obj);
        // A null from jsonToModel leaves the screen unchanged, even though the reply was already
        // reported as handled.
        if (card != null) {
            parent.rechargeUI.rechargeInfo = card;
            parent.rechargeUI.firstView.updateSureState(View.GONE);
            parent.rechargeUI.firstView.showBankCard(parent.rechargeUI.rechargeInfo);
        }
    }
}
