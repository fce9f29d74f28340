/*
 * Fills InvestProject rows for QDWInverstProjectUI into the inverst-project item layout. bindView
 * casts each item and hands it to fillView. fillView reuses the InverstProjectViewHolder kept in
 * the row's tag, or inflates a new row and stores one. Each row shows name, time, status and
 * progress over a selector background, with a drawable to the right of the progress text.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.InvestProject;

class InverstProjectAdapter extends QDWBaseAdapter {
    final QDWInverstProjectUI ui;

    InverstProjectAdapter(QDWInverstProjectUI ui, Context context,
            ItemList itemList) {
        super(context, itemList);
        this.ui = ui;
    }

    public View fillView(int position, View convertView, InvestProject model) {
        InverstProjectViewHolder hodler;
        // A row whose tag is null is treated as new, so only rows this adapter tagged are cast to
        // InverstProjectViewHolder.
        if ((convertView == null) || (convertView.getTag() == null)) {
            hodler = new InverstProjectViewHolder(ui);

            convertView = inflater.inflate(
                    R.layout.meldetix_inverst_project_item, null);

            hodler.selectLayout = (RelativeLayout) convertView
                    .findViewById(R.id.meldetix_inverst_project_select_ex);
            hodler.name = (TextView) convertView
                    .findViewById(R.id.meldetix_inverst_project_name);
            hodler.time = (TextView) convertView
                    .findViewById(R.id.meldetix_inverst_project_time);
            hodler.dealMoney = (TextView) convertView
                    .findViewById(R.id.meldetix_inverst_project_deal_money);
            hodler.useMoney = (TextView) convertView
                    .findViewById(R.id.meldetix_inverst_project_use_money);
            convertView.setTag(hodler);
        } else {
            hodler = (InverstProjectViewHolder) convertView.getTag();
        }
        // The background and right-hand drawable are the same for every row, yet they are set on
        // each bind rather than once at inflation.
        hodler.selectLayout
                .setBackgroundDrawable(ui.getResources().getDrawable(
                        R.drawable.meldetix_login_sure_selector));
        hodler.useMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.meldetix_check_normal, 0);
        hodler.name.setText(model.getProjectName());
        hodler.time.setText(model.getProjectTime());
        // dealMoney carries the project status and useMoney the progress. The holder field names
        // come from the deal-record row and do not describe the values shown here.
        hodler.dealMoney.setText(model.getProjectStatus());hodler.useMoney.setText(model.getProjectProgress());
        return convertView;
    }

    @Override
    public View bindView(int position, View convertView, Object model) {
        return fillView(position, convertView, (InvestProject) model);
    }
}
