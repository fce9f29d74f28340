/*
 * Handles the bind-bank reply by calling onDataError and posting BindBankResultRunnable to the UI
 * thread, which decides success or failure from the status code and JSON; onResponse always
 * returns true.
 */
package com.meldetix.ui;

import com.meldetix.net.Response;
import com.meldetix.net.ResponseListener;
import com.meldetix.model.BankCard;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import org.json.JSONObject;

class BindBankCallback implements ResponseListener {

    final MeldeTixRechargeUI rechargeUI;
    /**
     * The card being bound; it must be non-null because onResponse logs its bank name.
     */
    private final BankCard bank;

    BindBankCallback(MeldeTixRechargeUI rechargeUI, BankCard bankCard) {
        this.rechargeUI = rechargeUI;
        this.bank = bankCard;
    }

    @Override
    public boolean onResponse(int statusCode, Response response, JSONObject obj) {
        Logger.log(LogLevel.D, "zj", "bindBank------>" + statusCode + "   json : " + obj + "   name " + bank.getBankName());
        rechargeUI.onDataError();
        rechargeUI.runOnUi(new BindBankResultRunnable(this, statusCode, obj, bank));
        return true;
    }
}
