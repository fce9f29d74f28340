/*
 * Renders the repayment plan list, one Repayment per row, for QDWBackMoneyPlanUI. bindView casts
 * each item to Repayment and hands it to getItemView. getItemView reuses a recycled row whose tag
 * holds a BackMoneyPlanViewHolder, and otherwise inflates the row layout and caches its five
 * TextViews in a new holder. The two amount columns change colour depending on whether the amount
 * is zero.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.Repayment;

class BackMoneyPlanAdapter extends QDWBaseAdapter {
	
	final QDWBackMoneyPlanUI backMoneyPlanUI;

	BackMoneyPlanAdapter(QDWBackMoneyPlanUI qDWBackMoneyPlanUI, Context context, ItemList itemList) {
		super(context, itemList);
		backMoneyPlanUI = qDWBackMoneyPlanUI;
	}

	public View getItemView(int position, View convertView, Repayment t) {
		BackMoneyPlanViewHolder holder = null;
		// A recycled view without a tag has no holder to reuse, so it is handled like a fresh row
		// and re-inflated.
		if (convertView == null || convertView.getTag() == null) {
			holder = new BackMoneyPlanViewHolder(backMoneyPlanUI);
			convertView = inflater.inflate(R.layout.meldetix_back_money_plan_item, null);
			// Slots 0 to 4 hold stage, repay date, days, amount still due and amount repaid; the
			// binding below depends on this order.
			holder.textViews[0] = (TextView) convertView.findViewById(R.id.meldetix_back_money_plan_qishu);
			holder.textViews[1] = (TextView) convertView.findViewById(R.id.meldetix_back_money_plan_time);
			holder.textViews[2] = (TextView) convertView.findViewById(R.id.meldetix_back_money_plan_income);
			holder.textViews[3] = (TextView) convertView.findViewById(R.id.meldetix_back_money_plan_wait);
			holder.textViews[4] = (TextView) convertView.findViewById(R.id.meldetix_back_money_plan_already);
		
			convertView.setTag(holder);
		} else {
			holder = (BackMoneyPlanViewHolder) convertView.getTag();
		}
		holder.textViews[0].setText(t.getStage()+"");
		holder.textViews[1].setText(t.getRepayDate());
		holder.textViews[2].setText(t.getDays()+"");
		// Comparing through Double.valueOf means any value equal to zero, such as 0.00, is shown
		// as a grey "0". Other values are printed as given, in amber. A value that cannot be
		// parsed throws here.
		if (Double.valueOf(t.getWaitRepayMoney())==0) {
			holder.textViews[3].setTextColor(Color.parseColor("#666666"));
			holder.textViews[3].setText("0");
		}else {
			holder.textViews[3].setText(t.getWaitRepayMoney()+"");
			holder.textViews[3].setTextColor(Color.parseColor("#f3B855"));
		}
		holder.textViews[4].setText(t.getRepayMoney()+"");
		// A repaid amount above zero turns green; zero or negative stays grey.
		if (Double.valueOf(t.getRepayMoney()) > 0) {
			holder.textViews[4].setTextColor(Color.parseColor("#6fc194"));
		} else {
			holder.textViews[4].setTextColor(Color.parseColor("#666666"));
		}
		// This overwrites the text set above, so a repaid amount such as 0.00 still reads "0".
		if (Double.valueOf(t.getRepayMoney())==0) {//已还金额为0时，显示“0”
			holder.textViews[4].setText("0");
		}
		return convertView;
	}

	@Override
	public View bindView(int position, View convertView, Object item) {
		return getItemView(position, convertView, (Repayment)item);
	}
	
}
