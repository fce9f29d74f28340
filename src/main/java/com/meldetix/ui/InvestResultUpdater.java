/*
 * Turns the invest result into UI. On success it notifies update listeners of the product and
 * opens the success screen with the amount, the order number and a date limit. Otherwise it shows
 * the server's message or a generic failure string.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;
import com.meldetix.listener.UpdateListenerHub;
import com.meldetix.model.ProductType;
import com.meldetix.support.AppUtil;

import org.json.JSONObject;

class InvestResultUpdater implements Runnable{
    
    final InvestResultCallback callback;
    private final JSONObject json;
    private final int responseType;
    private final String money;
    
    InvestResultUpdater(InvestResultCallback callback,int responseType,JSONObject json,String money){
        this.callback = callback;
        this.responseType = responseType;
        this.json = json;
        this.money = money;
    }
    
    @Override
    public void run() {
        // Success needs a zero response type, a JSON body and a result field equal to 1. A missing
        // result reads as 0 and counts as a failure.
        if (responseType == 0
                && json != null&&json.optInt("result")==1) {
            UpdateListenerHub.notifyUpdate(callback.ui.product, callback.ui.inverstType);
            // For TIYANBAO the product term is passed as is; other types convert it with
            // daysLeftInMonths.
            int dateLimit = callback.ui.inverstType == ProductType.TIYANBAO ? callback.ui.product.getpTerm() : AppUtil
                    .getInstance().daysLeftInMonths(callback.ui.product.getpTerm());
            MeldeTixInverstSucesUI.start(callback.ui, money, json.optString("ordersn"), dateLimit);
        } else {
            callback.ui.showMessage(json != null && !TextUtils.isEmpty(json.optString("msg")) ? json.optString("msg") : callback.ui.getString(R.string.inverst_failed));
        }
    }
}
