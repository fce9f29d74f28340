/*
 * Confirms a recharge amount against the charge-count rule and starts payment with the stored
 * card.
 */
package com.meldetix.ui;

import com.meldetix.R;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.recharge.view.RechargeSecondCallback;

class RechargeMoneyListener implements RechargeSecondCallback {

    final MeldeTixRechargeUI rechargeUI;

    RechargeMoneyListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onConfirm(String money) {
        // Amounts under 500 are refused once chargeCount reaches 10: "300" with a count of 10
        // shows the prompt, while "300" with a count of 9, or "500" with any count, goes on to
        // payment. money must parse as a number, or Double.valueOf throws.
        if (Double.valueOf(money) < 500 && rechargeUI.chargeCount >= 10) {
            rechargeUI.showMessage(rechargeUI.getString(R.string.money_less_five_handred_prompt));
        } else {
            // Without a stored card nothing happens and no message is shown.
            if (rechargeUI.rechargeInfo != null)
                rechargeUI.payWithYintong(rechargeUI.rechargeInfo.getBankName(), money,
                        rechargeUI.rechargeInfo.getBankNum());
        }
    }

    @Override
    public String getAmount() {
        // The amount offered comes from the shared wealth manager's usable money, not from this
        // screen.
        return QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney();
    }

}
