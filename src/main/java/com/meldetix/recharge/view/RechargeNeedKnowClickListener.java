/*
 * Handles a click on the recharge second view's notes label by posting a RechargeNeedKnowToggle to
 * that view. The show/hide then runs on the UI thread after the click returns.
 */
package com.meldetix.recharge.view;

import android.view.View;

class RechargeNeedKnowClickListener implements View.OnClickListener {

    final MeldeTixRechargeSecondView owner;
    RechargeNeedKnowClickListener(MeldeTixRechargeSecondView owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        // The toggle reaches the view through this listener's owner, so the listener is passed
        // rather than the view.
        owner.post(new RechargeNeedKnowToggle(this));
    }
}
