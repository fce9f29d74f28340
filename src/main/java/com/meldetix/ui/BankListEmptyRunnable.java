package com.meldetix.ui;

class BankListEmptyRunnable implements Runnable {

    final BankListCallback parent;

    BankListEmptyRunnable(BankListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.rechargeUI.firstView.updateSureState(0);
    }
}
