/*
 * Highlights the step label that matches the selected recharge page. Pages 0 to 2, the card and
 * add-bank pages, light the first label; page 3 lights the second; every other index lights the
 * third. The active label gets "#6EC492" and the others "#cdcdcd". Only the first two labels carry
 * arrow drawables, green on the active one and gray otherwise.
 */
package com.meldetix.ui;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.meldetix.R;

class RechargeTabColorListener implements ViewPager.OnPageChangeListener {

    final MeldeTixRechargeUI rechargeUI;

    RechargeTabColorListener(MeldeTixRechargeUI rechargeUI) {
        this.rechargeUI = rechargeUI;
    }

    @Override
    public void onPageScrollStateChanged(int pageState) {
    }

    @Override
    public void onPageScrolled(int pageIndex, float positionOffset, int positionOffsetPix) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Pages 1 and 2 are reached through onAddBank and bank selection, so the whole add-card
        // path keeps the first step highlighted.
        if (pageIndex == 0 || pageIndex == 1 || pageIndex == 2) {
            rechargeUI.firstWayView.setTextColor(Color.parseColor("#6EC492"));
            rechargeUI.secondWayView.setTextColor(Color.parseColor("#cdcdcd"));
            rechargeUI.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));

            rechargeUI.firstWayView
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
            rechargeUI.secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray,
                    0);
        } else if (pageIndex == 3) {
            rechargeUI.firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
            rechargeUI.secondWayView.setTextColor(Color.parseColor("#6EC492"));
            rechargeUI.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));

            rechargeUI.firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
            rechargeUI.secondWayView
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
        } else {
            // Any index other than 0 to 3, including one past the pager's last page, lands here
            // and marks the third step.
            rechargeUI.firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
            rechargeUI.secondWayView.setTextColor(Color.parseColor("#cdcdcd"));
            rechargeUI.thirdWayView.setTextColor(Color.parseColor("#6EC492"));

            // The third label gets no arrow; only the first two arrows are switched to gray.
            rechargeUI.firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
            rechargeUI.secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
        }
    }
}
