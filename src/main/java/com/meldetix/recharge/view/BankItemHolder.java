/*
 * Holds the views found in one inflated bank list row, so a recycled row can be bound again
 * without repeating findViewById.
 */
package com.meldetix.recharge.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BankItemHolder {
    public TextView titleText;
    public ImageView smallLogo;
    public ImageView bigLogo;
    public ImageView alreadyLogo;
    public RelativeLayout background;
    public TextView nameText;
    public TextView numberText;

    final MeldeTixRechargeFirstListView owner;
    BankItemHolder(MeldeTixRechargeFirstListView owner) {
        this.owner = owner;
    }
}
