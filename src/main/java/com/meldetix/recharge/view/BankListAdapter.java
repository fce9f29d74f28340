/*
 * Turns BankCard entries into bank list rows for the recharge first list view. bindView is the
 * base adapter's hook; it casts each model to BankCard and passes it to bindBankItem. bindBankItem
 * reuses the holder stored in the row's tag, or inflates a new row and stores a new holder. Rows
 * at positions 0 and 3 get a section title. Every row shows the card's icons, a state background,
 * the bank name and a fixed label string.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.BankCard;
import com.meldetix.support.AppUtil;

class BankListAdapter extends QDWBaseAdapter {

    final MeldeTixRechargeFirstListView listView;
    BankListAdapter(MeldeTixRechargeFirstListView listView, Context context,
            ItemList items) {
        super(context, items);
        this.listView = listView;
    }

    /**
     * 将一张银行卡的数据绑定到列表项视图
     * 
     * @param position 列表位置
     * @param convertView 可复用的视图
     * @param bankCard 银行卡信息
     * @return 绑定后的视图
     */
    public View bindBankItem(int position, View convertView, final BankCard bankCard) {
        final BankItemHolder holder;
        // A recycled view with no tag has no holder, so it is treated like a missing view and a
        // fresh row is inflated.
        if (null == convertView || null == convertView.getTag()) {
            holder = new BankItemHolder(listView);
            convertView = inflater.inflate(R.layout.meldetix_recharge_first_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.meldetix_bank_item_title);
            holder.smallLogo = (ImageView) convertView
                    .findViewById(R.id.meldetix_recharge_item_small_logo);
            holder.bigLogo = (ImageView) convertView.findViewById(R.id.meldetix_recharge_item_big_logo);
            holder.alreadyLogo = (ImageView) convertView
                    .findViewById(R.id.meldetix_recharge_item_already_logo);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.meldetix_recharge_item_bg);
            holder.nameText = (TextView) convertView.findViewById(R.id.meldetix_recharge_item_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.meldetix_recharge_item_number);
            // Storing the holder in the tag is what lets the else branch find it when the row is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (BankItemHolder) convertView.getTag();
        }
        // Positions 0 and 3 open the two sections: 0 shows one title string and 3 the other. All
        // other rows hide the title with GONE so it takes no space; for example, position 4 shows
        // no title.
        if (position == 0 || position == 3) {
            holder.titleText.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.titleText.setText(listView.getContext().getString(
                        R.string.suport_tixian_not_weekday));
            } else {
                holder.titleText.setText(listView.getContext().getString(
                        R.string.suport_tixian_weekday));
            }
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        // Because rows are recycled, the unselected branch must clear the image. Without it, a
        // reused row could keep the previous card's selected mark.
        if (bankCard.isBankSelect()) {
            holder.alreadyLogo.setImageResource(bankCard.getBankAlreadyID());
        } else {
            holder.alreadyLogo.setImageDrawable(null);
        }
        holder.smallLogo.setImageResource(bankCard.getBankSmallIcon());
        holder.bigLogo.setImageResource(bankCard.getBankBigIconID());
        // The background is built by AppUtil from the card's normal and selected drawable IDs and
        // is rebuilt on every bind.
        holder.background
                .setBackgroundDrawable(AppUtil
                        .getInstance()
                        .createStateDrawable(bankCard.getBankNormalID(),
                                bankCard.getBankSelectID()));
        holder.nameText.setText(bankCard.getBankName());
        // The number field shows the same leave string for every card; no card data goes into it.
        holder.numberText.setText(listView.getContext().getString(R.string.leave));
        return convertView;
    }

    @Override
    public View bindView(int position, View view, Object model) {
        // The cast throws ClassCastException if the item list holds anything other than a
        // BankCard.
        return bindBankItem(position, view, (BankCard) model);
    }
}
