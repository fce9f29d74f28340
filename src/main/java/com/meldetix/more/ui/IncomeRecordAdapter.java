/*
 * Fills InvestRecord rows for QDWIncomeRecordUI, using the same item layout and
 * DealRecordViewHolder as DealRecordAdapter. bindView casts each item and hands it to fillView.
 * fillView reuses the holder in the row's tag, or inflates a new row and stores one. Each row
 * shows the trade type, creation time, a signed colored amount, and the info text in small type.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.InvestRecord;

class IncomeRecordAdapter extends QDWBaseAdapter {

    final QDWIncomeRecordUI ui;

    IncomeRecordAdapter(QDWIncomeRecordUI ui, Context context,
            ItemList itemList) {
        super(context, itemList);
        this.ui = ui;
    }

    public View fillView(int position, View convertView, InvestRecord model) {
        DealRecordViewHolder hodler;
        // A row with no tag is inflated again, so only rows that carry a holder are cast.
        if ((convertView == null) || (convertView.getTag() == null)) {
            hodler = new DealRecordViewHolder();

            convertView = inflater.inflate(
                    R.layout.meldetix_deal_record_item, null);

            hodler.selectLayout = (RelativeLayout) convertView
                    .findViewById(R.id.meldetix_deal_record_select_ex);
            hodler.name = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_name);
            hodler.time = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_time);
            hodler.dealMoney = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_deal_money);
            hodler.useMoney = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_use_money);
            convertView.setTag(hodler);
        } else {
            hodler = (DealRecordViewHolder) convertView.getTag();
        }
        // The plain background is applied on every bind, not only at inflation, because rows are
        // reused.
        hodler.selectLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        hodler.name.setText(model.getTradeType());
        hodler.time.setText(model.getCreateTime());
        // money is parsed with Double.valueOf only to choose the sign. For example, "-3.2" is
        // shown as is in the negative color, while "0" and "8" become "+0" and "+8" in the
        // positive color, because zero has no separate case here. A non-numeric value throws
        // NumberFormatException.
        if (Double.valueOf(model.getMoney()) < 0) {
            hodler.dealMoney.setText(model.getMoney() + "");
            hodler.dealMoney.setTextColor(Color.parseColor("#f3b855"));
        } else {
            hodler.dealMoney.setText("+" + model.getMoney());
            hodler.dealMoney.setTextColor(Color.parseColor("#6fc194"));
        }
        // setTextSize takes scaled pixels and is reapplied on every bind.
        hodler.useMoney.setTextSize(10);
        hodler.useMoney.setText(model.getInfo());
        return convertView;
    }

    @Override
    public View bindView(int position, View convertView, Object model) {
        return fillView(position, convertView, (InvestRecord) model);
    }
}
