package com.meldetix.recharge.view;

/**
 * As called from TixianSecondSubmitClickListener, money is at least 1 with two decimals.
 */
public interface OnTixianSubmitListener {
    /**
     * 确认提现
     * @param money 要提现的金额
     * @param safePwd 安全密码
     */
    void onSubmit(String money, String safePwd);
}
