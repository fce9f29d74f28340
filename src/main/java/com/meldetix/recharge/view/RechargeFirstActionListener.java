package com.meldetix.recharge.view;

/**
 * 银行卡列表界面回调按钮
 */
public interface RechargeFirstActionListener {
    /**
     * onCancel fires from FirstViewActionAClickListener and onConfirm from
     * FirstViewActionBClickListener.
     */
    void onCancel();

    void onConfirm();
}
