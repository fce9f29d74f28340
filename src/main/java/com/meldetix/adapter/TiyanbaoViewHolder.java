/*
 * Caches the six views of one product row; they are looked up once when the row is inflated and
 * reused on later binds, and the adapter reference is only stored.
 */
package com.meldetix.adapter;

import android.widget.Button;
import android.widget.TextView;

class TiyanbaoViewHolder {

    public TextView nameView;

    public TextView userTypeView;

    public TextView rateView;

    public TextView dateView;

    public TextView dayUnitView;

    public Button actionButton;

    final TiyanbaoListAdapter adapter;

    TiyanbaoViewHolder(TiyanbaoListAdapter adapter) {
        this.adapter = adapter;
    }

}
