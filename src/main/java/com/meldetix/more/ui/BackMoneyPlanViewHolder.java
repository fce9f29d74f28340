/*
 * Caches the five TextViews of one repayment plan row so recycled rows skip findViewById;
 * BackMoneyPlanAdapter fixes the slot order.
 */
package com.meldetix.more.ui;

import android.widget.TextView;

class BackMoneyPlanViewHolder {
	
	final QDWBackMoneyPlanUI backMoneyPlanUI;
	public TextView[] textViews;
	BackMoneyPlanViewHolder(QDWBackMoneyPlanUI qDWBackMoneyPlanUI) {
		backMoneyPlanUI = qDWBackMoneyPlanUI;
		textViews = new TextView[5];
	}

}
