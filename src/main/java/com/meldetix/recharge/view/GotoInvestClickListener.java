/*
 * Forwards a click on the withdrawal success view's invest button to onGoInvest. The listener must
 * be non-null, since it is called without a check.
 */
package com.meldetix.recharge.view;

import android.view.View;

class GotoInvestClickListener implements View.OnClickListener {

    final MeldeTixTixianSucessView owner;
    private final TixianSucessActionListener listener;
    GotoInvestClickListener(MeldeTixTixianSucessView owner, TixianSucessActionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onGoInvest();
    }
}
