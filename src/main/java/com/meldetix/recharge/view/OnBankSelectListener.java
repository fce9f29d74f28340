package com.meldetix.recharge.view;

import com.meldetix.model.BankCard;

/**
 * 银行卡的选择监听
 */
public interface OnBankSelectListener {
    /**
     * 选择了某张银行卡
     * @param bankCard 被选中的银行卡
     */
    void onBankSelected(BankCard bankCard);
}
