/*
 * Caches the five views of one product row; they are looked up once when the row is inflated and
 * reused on later binds, and the adapter reference is only stored.
 */
package com.meldetix.adapter;

import android.widget.Button;
import android.widget.TextView;

class LicaibaoViewHolder {

    public TextView titleView;

    public TextView descriptView;

    public TextView incomeView;

    public TextView payTimeView;

    public Button statusButton;

    final LicaibaoListAdapter adapter;

    LicaibaoViewHolder(LicaibaoListAdapter adapter) {
        this.adapter = adapter;
    }

}
