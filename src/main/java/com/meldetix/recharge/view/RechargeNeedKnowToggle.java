/*
 * Shows or hides the recharge second view's notes detail and sets the label's arrow drawable to
 * down or up to match. The view is reached through the click listener that created this toggle.
 */
package com.meldetix.recharge.view;

import android.view.View;

import com.meldetix.R;

class RechargeNeedKnowToggle implements Runnable {

    final RechargeNeedKnowClickListener owner;
    RechargeNeedKnowToggle(RechargeNeedKnowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the detail's space when hidden. Any state other than VISIBLE, GONE
        // included, leads to showing it.
        if (owner.owner.needKnowDetailView.getVisibility() == View.VISIBLE) {
            owner.owner.needKnowDetailView.setVisibility(View.INVISIBLE);
            owner.owner.needKnowView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_down,
                    0);
        } else {
            owner.owner.needKnowDetailView.setVisibility(View.VISIBLE);
            owner.owner.needKnowView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_up,
                    0);
        }
        // postInvalidate requests a redraw of the whole recharge view.
        owner.owner.postInvalidate();
    }
}
