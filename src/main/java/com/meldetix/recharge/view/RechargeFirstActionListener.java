package com.meldetix.recharge.view;

/**
 * 银行卡列表界面回调按钮
 */
public interface RechargeFirstActionListener {
    /**
     * onSure fires from FirstViewSureClickListener and onAddBank from
     * FirstViewAddBankClickListener.
     */
    void onSure();

    void onAddBank();
}
