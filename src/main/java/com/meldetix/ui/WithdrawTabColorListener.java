/*
 * Keeps the three step headers of MeldeTixTiXianUI in line with its ViewPager. On each page
 * selection exactly one of firstWayView, secondWayView and thirdWayView gets colour #6EC492 and
 * the other two get #cdcdcd. The arrows on the first two headers switch between the green and gray
 * drawables to match. The scroll callbacks do nothing, so the colours change only once a page is
 * selected.
 */
package com.meldetix.ui;

import android.graphics.Color;

import com.meldetix.R;

class WithdrawTabColorListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MeldeTixTiXianUI owner;

    WithdrawTabColorListener(MeldeTixTiXianUI owner) {
        this.owner = owner;
    }

    // Highlights the step header that belongs to the shown page
    @Override
    public void onPageSelected(int position) {
        // Several pages share one header: pages 0 to 2 light the first, page 3 lights the second,
        // and any other position lights the third; for example, position 2 lights the first
        // header.
        switch (position) {
            case 3:
                owner.firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.secondWayView.setTextColor(Color.parseColor("#6EC492"));
                owner.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
                owner.secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
                break;
            case 0:
            case 1:
            case 2:
                owner.firstWayView.setTextColor(Color.parseColor("#6EC492"));
                owner.secondWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_green, 0);
                owner.secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
                break;
            // Covers every position other than 0 to 3; both arrows go gray because the lit third
            // header has no arrow set here.
            default:
                owner.firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.secondWayView.setTextColor(Color.parseColor("#cdcdcd"));
                owner.thirdWayView.setTextColor(Color.parseColor("#6EC492"));
                owner.firstWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
                owner.secondWayView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.recharge_arrow_gray, 0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
