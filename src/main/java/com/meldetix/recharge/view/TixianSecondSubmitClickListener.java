/*
 * Checks the withdrawal amount when the second-step confirm button is clicked, then submits it
 * with the safe password. Empty text, text that is no number, and amounts below 1 each show a
 * toast and stop. A valid amount is reformatted to two decimals before
 * OnTixianSubmitListener.onSubmit is called, with no null check.
 */
package com.meldetix.recharge.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meldetix.R;

import java.text.DecimalFormat;

class TixianSecondSubmitClickListener implements View.OnClickListener {

    final MeldeTixTixianSecondView owner;
    private final OnTixianSubmitListener listener;
    TixianSecondSubmitClickListener(MeldeTixTixianSecondView owner, OnTixianSubmitListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // Trimming first makes text of only spaces count as empty.
        String money = owner.moneyInput.getText().toString().trim();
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
            // The lower limit is 1: 0.99 is refused and 1 passes.
            if (amount < 1) {
                Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.tixian_money_must_than_one), Toast.LENGTH_SHORT)
                        .show();
                return ;
            }
            // The "0.00" pattern always gives two decimals, so 12 becomes "12.00" and 3.1 becomes
            // "3.10". It uses the default locale's decimal separator.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            money = decimalFormat.format(amount);
            // The password is trimmed too, so leading or trailing spaces are dropped before
            // submit.
            listener.onSubmit(money, owner.safePwdInput.getText().toString().trim());
        }
    }
}
