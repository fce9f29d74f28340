/*
 * Click handler for one product row's status button. A logged-in user is taken to the investment
 * screen for this product's ID as LICAIBAO. Otherwise StatusListenerHub.notifyStatus is called
 * with status 2 and no payload.
 */
package com.meldetix.adapter;

import android.view.View;

import com.meldetix.listener.StatusListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.ProductType;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.ui.MeldeTixMyInverstUI;

class LicaibaoClickListener implements View.OnClickListener {

    final LicaibaoListAdapter adapter;

    private final QDWInverstLCBMM product;

    LicaibaoClickListener(LicaibaoListAdapter adapter, QDWInverstLCBMM product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (QDWMasterMGR.getInstance().isLogin()) {
            MeldeTixMyInverstUI.start(adapter.context, product.getID(), ProductType.LICAIBAO);
        } else {
            StatusListenerHub.notifyStatus(2, null);
        }
    }
}
