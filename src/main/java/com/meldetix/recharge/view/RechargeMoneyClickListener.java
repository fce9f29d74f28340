/*
 * Checks the amount typed into the recharge second view when its confirm control is clicked. Empty
 * text, text that is no number, and amounts below 50 each show a toast and stop. A valid amount is
 * passed, as the trimmed text, to RechargeSecondCallback.onConfirm if a callback is set.
 */
package com.meldetix.recharge.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

class RechargeMoneyClickListener implements View.OnClickListener {

    final MeldeTixRechargeSecondView owner;
    private final RechargeSecondCallback listener;
    RechargeMoneyClickListener(MeldeTixRechargeSecondView owner, RechargeSecondCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Trimming first makes text of only spaces count as empty.
        String money = owner.moneyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.please_input_money), Toast.LENGTH_SHORT)
                    .show();
        } else {
            double amount;
            try {
                amount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                // Text that is no number, such as a lone ".", is asked for again.
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.please_input_money), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // The lower limit is 50: 49.99 is refused and 50 passes.
            if (amount < 50) {
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.recharge_money_must_than_one), Toast.LENGTH_SHORT)
                        .show();
                return ;
            }
            if (listener != null) {
                // The trimmed text is forwarded rather than the parsed number, so "050" reaches
                // the callback as "050".
                listener.onConfirm(money);
            }
        }
    }
}
