/*
 * Holds the views of one deal-record row and is stored as the row's tag so reused rows skip
 * findViewById. Both DealRecordAdapter and IncomeRecordAdapter fill it.
 */
package com.meldetix.more.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DealRecordViewHolder {

    public ImageView icon;
    public TextView name;
    public TextView time;
    public TextView dealMoney;
    public TextView dealMoneyEx;
    public TextView useMoney;
    public RelativeLayout selectLayout;
}
