package com.meldetix.recharge.view;

import com.meldetix.model.BankCard;

/**
 * Single callback carrying the card and three entered strings.
 */
public interface OnAddBankConfirmListener {
    void onConfirm(BankCard card, String bankNumber, String safePwd, String realname);
}
