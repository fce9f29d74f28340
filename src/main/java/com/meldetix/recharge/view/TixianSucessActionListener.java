package com.meldetix.recharge.view;

/**
 * 提现成功动作
 */
public interface TixianSucessActionListener {
    /**
     * 去投资
     */
    void onGoInvest();

    /**
     * 去我的钱包
     */
    void onGoWealth();
}
