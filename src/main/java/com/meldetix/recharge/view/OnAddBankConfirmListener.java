package com.meldetix.recharge.view;

import com.meldetix.model.BankCard;

/**
 * Single callback carrying the card and the chosen province, city and branch.
 */
public interface OnAddBankConfirmListener {
    void onConfirm(BankCard card, String province, String city, String bankZone);
}
