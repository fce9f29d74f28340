/*
 * Shows or hides the add-bank view's notes detail and swaps the arrow drawable on the notes label
 * to match. As a Runnable it can be posted to the view's message queue to run on the UI thread.
 */
package com.meldetix.recharge.view;

import android.view.View;

import com.meldetix.R;

class AddBankNeedKnowToggle implements Runnable {

    final MeldeTixRechargeFirstAddBankView owner;
    AddBankNeedKnowToggle(MeldeTixRechargeFirstAddBankView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the detail's layout space, so hiding it does not move the views around
        // it. Any other state, GONE included, leads to showing it.
        if (owner.needKnowDetailView.getVisibility() == View.VISIBLE) {
            owner.needKnowDetailView.setVisibility(View.INVISIBLE);
            owner.needKnowView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_down, 0);
        } else {
            owner.needKnowDetailView.setVisibility(View.VISIBLE);
            owner.needKnowView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_up, 0);
        }
        // postInvalidate asks for a redraw and may be called from any thread.
        owner.postInvalidate();
    }
}
