/*
 * After a successful withdrawal, it shows the amount and card on sucessView and then moves the
 * pager to page 4.
 */
package com.meldetix.ui;

class SafePwdPassedRunnable implements Runnable {
    final SafePwdCheckCallback parent;
    private final String money;

    SafePwdPassedRunnable(SafePwdCheckCallback parent, String money) {
        this.parent = parent;
        this.money = money;
    }

    @Override
    public void run() {
        // The detail is set before the page switch, so page 4 opens already filled in.
        parent.owner.sucessView.showDetail(money, parent.owner.rechargeInfo);
        parent.owner.contentViewPager.setCurrentItem(4, false);
    }
}
