/*
 * Holds the views of one invest-project row, kept as the row's tag by InverstProjectAdapter. It
 * also carries the QDWInverstProjectUI it was built for.
 */
package com.meldetix.more.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

class InverstProjectViewHolder {
    final QDWInverstProjectUI ui;

    InverstProjectViewHolder(QDWInverstProjectUI ui) {
        this.ui = ui;
    }

    public TextView name;
    public TextView time;
    public TextView dealMoney;
    public TextView useMoney;
    public RelativeLayout selectLayout;
}
