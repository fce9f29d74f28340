/*
 * List adapter for the QDWTiYanJinUI screen that turns each OrderRecord into a deal-record row.
 * bindView casts the item and delegates to bindRecord. bindRecord reuses a tagged row or inflates
 * a new one, then fills in the name, time, earning and a repaid or not-repaid label.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.QDWBaseAdapter;
import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.model.OrderRecord;

class ProjectListAdapter extends QDWBaseAdapter {

	final QDWTiYanJinUI owner;

	ProjectListAdapter(QDWTiYanJinUI ui, Context context,
			ItemList items) {
		super(context, items);
		this.owner = ui;
	}

	public View bindRecord(int position, View convertView,
			OrderRecord record) {
		DealRecordViewHolder holder;
		// A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
		// inflated and its holder is stored as the tag for next time.
		if ((convertView != null) && (convertView.getTag() != null)) {
			holder = (DealRecordViewHolder) convertView.getTag();
		} else {
			holder = new DealRecordViewHolder();
			convertView = this.inflater.inflate(
					R.layout.meldetix_deal_record_item, null);
			holder.selectLayout = ((RelativeLayout) convertView
					.findViewById(R.id.meldetix_deal_record_select_ex));
			holder.name = ((TextView) convertView
					.findViewById(R.id.meldetix_deal_record_name));
			holder.time = ((TextView) convertView
					.findViewById(R.id.meldetix_deal_record_time));
			holder.dealMoney = ((TextView) convertView
					.findViewById(R.id.meldetix_deal_record_deal_money));
			holder.dealMoneyEx = ((TextView) convertView
					.findViewById(R.id.meldetix_deal_record_deal_moneyex));
			holder.useMoney = ((TextView) convertView
					.findViewById(R.id.meldetix_deal_record_use_money));
			convertView.setTag(holder);
		}
		holder.name.setText(record.getName());
		holder.time.setText(record.getCreateTime());
		// The earning is prefixed with the ren_ming_bi string; for example, earning "12.5" shows
		// that string followed by 12.5.
		holder.dealMoney.setText(new StringBuilder(String
				.valueOf(this.owner.getString(R.string.ren_ming_bi)))
				.append(record.getEaring()).toString());
		// The background and the right-hand drawable are set on every bind, as are the colour and
		// the text in both branches below, so a recycled row never keeps the previous record's
		// look.
		holder.selectLayout.setBackgroundDrawable(this.owner
				.getResources().getDrawable(
						R.drawable.meldetix_login_sure_selector));
		holder.useMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.meldetix_check_normal, 0);
		if (record.isRepay()) {
			holder.dealMoney.setTextColor(Color
					.parseColor("#f3B855"));
			holder.useMoney.setText(this.owner
					.getString(R.string.already_back_money));
		} else {
			holder.dealMoney.setTextColor(Color
					.parseColor("#6fc194"));
			holder.useMoney.setText(this.owner
					.getString(R.string.not_baak_money));
		}
		return convertView;
	}

	@Override
	public View bindView(int position, View convertView,
			Object item) {
		// Items must be OrderRecord; any other type throws ClassCastException.
		return bindRecord(position, convertView, (OrderRecord) item);
	}
}
