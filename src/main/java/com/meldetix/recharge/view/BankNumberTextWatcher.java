/*
 * Groups the add-bank view's bank number field in fours as the user types. Only onTextChanged
 * acts, and it writes back through owner.bankNumberEdit. That write fires this watcher again, but
 * the nested call reports count as the whole new length (at least 4), so neither branch acts on
 * it.
 */
package com.meldetix.recharge.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号输入框的格式化监听，每输入四位数字后追加一个空格
 */

class BankNumberTextWatcher implements TextWatcher {

    final MeldeTixRechargeFirstAddBankView owner;

    BankNumberTextWatcher(MeldeTixRechargeFirstAddBankView owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted. Only single-character typing is
        // grouped, so pasted text is left as it is.
        if (count == 1) {
            /* 1个字符 */
            // 每满四位数字后追加空格
            if ((s.length() + 1) % 5 == 0) {
                // With four characters, such as "1234", 4+1 is divisible by 5, so the text becomes
                // "1234 " and the caret moves to 5. At nine characters, "1234 5678" becomes "1234
                // 5678 ".
                owner.bankNumberEdit.setText(s + " ");
                owner.bankNumberEdit.setSelection(s.length() + 1);
            }
        } else if (count == 0) {
            /* 删除字符 */
            if (s.length() > 0) {
                // A deletion that leaves a trailing group space removes that space too, e.g.
                // "1234 5" becomes "1234 " and then "1234".
                if (s.length() % 5 == 0 && s.charAt(s.length() - 1) == ' ') {
                    owner.bankNumberEdit.setText(s.subSequence(0, s.length() - 1));
                    // The caret goes to the new end, one before the old length.
                    owner.bankNumberEdit.setSelection(s.length() - 1);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
