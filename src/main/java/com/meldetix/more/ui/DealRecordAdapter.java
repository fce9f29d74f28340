/*
 * Fills DealRecord rows for QDWDealRecordUI, with text, sign and colors chosen by whichever radio
 * tab of the UI is checked. bindView casts each list item and hands it to fillView. fillView
 * reuses the DealRecordViewHolder kept in the row's tag, or inflates the shared item layout and
 * stores a new holder. The same row is laid out in three ways: the out-in tab shows a signed
 * amount over a selector background with a right-hand drawable; the recharge tab shows a plus
 * amount and a status word; the remaining tab shows a minus amount, a masked bank number and a
 * status word.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.DealRecord;

class DealRecordAdapter extends QDWBaseAdapter {

    final QDWDealRecordUI ui;

    DealRecordAdapter(QDWDealRecordUI ui, Context context, ItemList itemList) {
        super(context, itemList);
        this.ui = ui;
    }

    /**
     * Each branch sets the visibility, background and compound drawable again because rows are
     * recycled and would otherwise keep the settings of the record that used them before.
     */
    public View fillView(int position, View convertView, DealRecord model) {
        DealRecordViewHolder hodler;
        // A row with a null tag is also inflated again, so only rows that carry a holder are ever
        // cast.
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
            hodler.dealMoneyEx = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_deal_moneyex);
            hodler.useMoney = (TextView) convertView
                    .findViewById(R.id.meldetix_deal_record_use_money);
            convertView.setTag(hodler);
        } else {
            hodler = (DealRecordViewHolder) convertView.getTag();
        }
        hodler.time.setText(model.getProjectTime());
        // projectMoney is a string parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException out of bindView.
        if (ui.outInRadio.isChecked()) {
            // This is a three-way split on the sign. For example, "-20.5" keeps its own minus and
            // gets the negative color, "0" is shown unchanged in the neutral color, and "15"
            // becomes "+15" with the positive color.
            if (Double.valueOf(model.getProjectMoney()) < 0) {
                hodler.dealMoney.setText(model.getProjectMoney() + "");
                hodler.dealMoney.setTextColor(Color.parseColor("#f3b855"));
            } else if (Double.valueOf(model.getProjectMoney()) == 0) {
                hodler.dealMoney.setText(model.getProjectMoney() + "");
                hodler.dealMoney.setTextColor(Color.parseColor("#666666"));
            } else {
                hodler.dealMoney.setText("+" + model.getProjectMoney());
                hodler.dealMoney.setTextColor(Color.parseColor("#6fc194"));
            }
            // On the out-in tab the name line shows dealType and the right-hand text shows
            // projectUseMoney, instead of a status word.
            hodler.name.setText(model.getDealType());
            hodler.dealMoneyEx.setVisibility(View.GONE);
            hodler.selectLayout
                    .setBackgroundDrawable(ui.getResources().getDrawable(
                            R.drawable.meldetix_login_sure_selector));
            hodler.useMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.meldetix_check_normal, 0);
            hodler.useMoney.setText(model.getProjectUseMoney() + "");
        } else {
            hodler.name.setText(model.getProjectName());
            hodler.dealMoneyEx.setVisibility(View.VISIBLE);
            // The recharge tab always prefixes "+" without checking the sign. Its dealType is a
            // numeric status code parsed with Integer.valueOf, so a non-numeric code throws
            // NumberFormatException.
            if (ui.rechargeRadio.isChecked()) {
                hodler.dealMoney.setText("+" + model.getProjectMoney());
                hodler.dealMoney.setTextColor(Color.parseColor("#6fc194"));
                hodler.dealMoneyEx.setText(model.getProjectUseMoney());
                hodler.dealMoneyEx.setTextColor(Color.parseColor("#999999"));
                // Recharge codes 0 to 3 each map to a status string; any other code sets no
                // useMoney text.
                switch (Integer.valueOf(model.getDealType())) {
                case 0:
                    hodler.useMoney.setText(ui
                            .getString(R.string.not_finish_pay));
                    break;
                case 1:
                    hodler.useMoney.setText(ui.getString(R.string.wait_deal_pay));
                    break;
                case 2:
                    hodler.useMoney.setText(ui.getString(R.string.finish));
                    break;
                case 3:
                    hodler.useMoney.setText(ui.getString(R.string.failed));
                    break;
                }

            } else {
                // Every amount that is not on the out-in or recharge tab is shown with a leading
                // minus.
                hodler.dealMoney.setText("-" + model.getProjectMoney());
                hodler.dealMoney.setTextColor(Color.parseColor("#f3b855"));
                // The masked account is the zone, two asterisks, then the last four characters of
                // the number. For example, zone "X" with number "12345678" gives "X**5678". A
                // number of four characters or fewer is shown whole after the asterisks.
                if (!TextUtils.isEmpty(model.getBankNumber())) {
                    if (model.getBankNumber().length() > 4) {
                        hodler.dealMoneyEx
                                .setText(model.getBankZone()
                                        + "**"
                                        + model.getBankNumber().substring(
                                                model.getBankNumber().length()
                                                        - 4,
                                                model.getBankNumber().length()));
                    } else {
                        hodler.dealMoneyEx.setText(model.getBankZone() + "**"
                                + model.getBankNumber());
                    }
                }
                hodler.dealMoneyEx.setTextColor(Color.parseColor("#999999"));
                // These codes differ from the recharge ones: -1, 0, 1, 2 and 6 have strings, and
                // any other code sets none.
                switch (Integer.valueOf(model.getDealType())) {
                case -1:
                    hodler.useMoney.setText(ui.getString(R.string.exception));
                    break;
                case 0:
                    hodler.useMoney.setText(ui.getString(R.string.apply));
                    break;
                case 1:
                    hodler.useMoney.setText(ui.getString(R.string.sucess));
                    break;
                case 2:
                    hodler.useMoney.setText(ui.getString(R.string.exit_order));
                    break;
                case 6:
                    hodler.useMoney
                            .setText(ui.getString(R.string.submit_allin));
                    break;
                }
            }
            // Clears the selector background and right-hand drawable that a row recycled from the
            // out-in tab would still carry.
            hodler.selectLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            hodler.useMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * An item that is not a DealRecord throws ClassCastException here.
     */
    @Override
    public View bindView(int position, View convertView, Object model) {
        return fillView(position, convertView, (DealRecord) model);
    }
}
