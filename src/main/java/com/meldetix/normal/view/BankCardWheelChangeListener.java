/*
 * Keeps the owner's clickView label in step with the bank wheel by writing the selected bank's
 * name into its icon view.
 */
package com.meldetix.normal.view;

import com.meldetix.model.BankCard;
import com.meldetix.wheelview.OnWheelChangedListener;
import com.meldetix.wheelview.WheelView;

/**
 * 银行卡滚轮的滚轮的滚动监听
 * 
 */
class BankCardWheelChangeListener implements OnWheelChangedListener {

    final MeldeTixAddBankCardWheelView owner;
    
    BankCardWheelChangeListener(MeldeTixAddBankCardWheelView meldeTixAddBankCardWheelView) {
        this.owner = meldeTixAddBankCardWheelView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The old and new values are ignored; the bank is looked up in owner.bankList by the
        // wheel's current selected index instead.
        BankCard bank = (BankCard) owner.bankList.get(owner.wheelView.getSelectedIndex());
        owner.clickView.getIconView().setText(bank.getBankName());
    }

}
