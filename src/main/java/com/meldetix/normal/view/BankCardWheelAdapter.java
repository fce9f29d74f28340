/*
 * Adapts the bank list for the wheel: formatItem casts each entry to BankCard and shows its bank
 * name, so every list item must be a BankCard or the cast throws.
 */
package com.meldetix.normal.view;

import com.meldetix.ItemList;
import com.meldetix.WheelListAdapter;
import com.meldetix.model.BankCard;

/**
 * 滚轮的适配器
 * 
 */
class BankCardWheelAdapter extends WheelListAdapter {

    final MeldeTixAddBankCardWheelView owner;

    BankCardWheelAdapter(MeldeTixAddBankCardWheelView meldeTixAddBankCardWheelView, ItemList bankList) {
        super(bankList);
        this.owner = meldeTixAddBankCardWheelView;
    }

    public String getItemText(BankCard item) {
        return item.getBankName();
    }

    @Override
    public String formatItem(Object item) {
        return getItemText((BankCard) item);
    }
}
