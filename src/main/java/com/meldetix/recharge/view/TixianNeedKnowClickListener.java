/*
 * Handles a click on the withdrawal second view's notes label by posting a TixianNeedKnowToggle to
 * that view. The show/hide then runs on the UI thread after the click returns.
 */
package com.meldetix.recharge.view;

import android.view.View;

class TixianNeedKnowClickListener implements View.OnClickListener {

    final MeldeTixTixianSecondView owner;
    TixianNeedKnowClickListener(MeldeTixTixianSecondView owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        owner.post(new TixianNeedKnowToggle(this));
    }
}
