/*
 * Click handler for one product row's action button. A logged-in user is taken to the investment
 * screen for this product's ID as TIYANBAO. Otherwise StatusListenerHub.notifyStatus is called
 * with status 2 and no payload.
 */
package com.meldetix.adapter;

import android.view.View;

import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.ui.MeldeTixMyInverstUI;

class TiyanbaoClickListener implements View.OnClickListener {

    final TiyanbaoListAdapter adapter;

    private final QDWInverstTYBMM product;

    TiyanbaoClickListener(TiyanbaoListAdapter adapter, QDWInverstTYBMM product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (QDWMasterMGR.getInstance().isLogin()) {
            MeldeTixMyInverstUI.start(adapter.context, product.getID(), ProductType.TIYANBAO);
        } else {
            StatusListenerHub.notifyStatus(2, null);
        }
    }
}
