package com.meldetix.recharge.view;

/**
 * 充值面板数据回调接口
 */
  public interface RechargeSecondCallback {
      /**
       * 当点击确定的时候会进行回调
       * @param money 充值的金额
       */
      void onConfirm(String money);

      /**
       * 获取充值的金额
       * @return 充值的金额
       */
     String getAmount();
  }
