/*
 * Shows or hides the withdrawal second view's notes detail and sets the label's arrow drawable to
 * down or up to match. The view is reached through the click listener that posted this toggle.
 */
package com.meldetix.recharge.view;

import android.view.View;

import com.meldetix.R;

class TixianNeedKnowToggle implements Runnable {

    final TixianNeedKnowClickListener owner;
    TixianNeedKnowToggle(TixianNeedKnowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the detail's space when hidden; GONE or INVISIBLE both lead to showing
        // it.
        if (owner.owner.needKnowDetailText.getVisibility() == View.VISIBLE) {
            owner.owner.needKnowDetailText.setVisibility(View.INVISIBLE);
            owner.owner.needKnowText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_down, 0);
        } else {
            owner.owner.needKnowDetailText.setVisibility(View.VISIBLE);
            owner.owner.needKnowText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.recharge_need_up, 0);
        }
        // postInvalidate requests a redraw of the whole withdrawal view.
        owner.owner.postInvalidate();
    }
}
