package com.meldetix.recharge.view;

import android.view.View;
import android.widget.AdapterView;

import com.meldetix.effectview.QDWTimeListView;
import com.meldetix.model.BankCard;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final MeldeTixRechargeFirstListView owner;
    private final OnBankSelectListener listener;
    BankListItemClickListener(MeldeTixRechargeFirstListView owner, OnBankSelectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (listener != null) {
            // position counts header rows, so the header count is subtracted to index
            // bankList. With one header, position 3 maps to item 2. The card is stored on
            // owner before the callback.
            owner.bankCard = (BankCard) owner.bankList.get(position - ((QDWTimeListView) owner.listView.getRefreshableView())
                    .getHeaderViewsCount());
            listener.onBankSelected(owner.bankCard);
        }
    }
}
