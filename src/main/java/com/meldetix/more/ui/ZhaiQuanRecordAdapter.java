/*
 * List adapter for the ZhaiQuan record rows. bindView casts each item to InvestAssetItem, and
 * fillRecordView reuses or inflates a row, caching its child views in a DealRecordViewHolder
 * stored as the view tag. The two amount columns depend on which radio button on the screen is
 * checked: transferable, in progress, or neither. The transferable tab also flags items that
 * cannot be transferred.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.InvestAssetItem;

class ZhaiQuanRecordAdapter extends QDWBaseAdapter
{
	final QDWZhaiQuanZRUI ui;
	
	ZhaiQuanRecordAdapter(QDWZhaiQuanZRUI ui, Context ctx, ItemList list)
	{
		super(ctx, list);
		this.ui = ui;
	}
	 
    public View fillRecordView(int position, View convertView, InvestAssetItem data)
    {
        DealRecordViewHolder holder = null;
        // A recycled view without a tag is inflated again, so the holder cast below never receives
        // null.
        if (convertView == null || convertView.getTag() == null)
        {
            holder = new DealRecordViewHolder();
            convertView = inflater.inflate(R.layout.meldetix_deal_record_item, null);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.meldetix_deal_record_select_ex);
            holder.icon = (ImageView) convertView.findViewById(R.id.meldetix_can_not_zhaiquan_zhuanrang);
            holder.name = (TextView) convertView.findViewById(R.id.meldetix_deal_record_name);
            holder.time = (TextView) convertView.findViewById(R.id.meldetix_deal_record_time);
            holder.dealMoney = (TextView) convertView.findViewById(R.id.meldetix_deal_record_deal_money);
            holder.useMoney = (TextView) convertView.findViewById(R.id.meldetix_deal_record_use_money);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DealRecordViewHolder) convertView.getTag();
        }
        // The background and right drawable are set on every bind, so new and recycled rows start
        // with the same look.
        holder.selectLayout.setBackgroundDrawable(ui.getResources().getDrawable(R.drawable.meldetix_login_sure_selector));
        holder.useMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meldetix_check_normal, 0);
     
        holder.name.setText(data.getPname());
        holder.time.setText(data.getAstart());
        // The icon is hidden by default and only the transferable branch can show it, so a
        // recycled row from that tab does not keep it visible on the other tabs.
        holder.icon.setVisibility(View.GONE);
        if (ui.transferableRadio.isChecked())
        {
            // The icon becomes visible only for items whose isCanZhaunrang() is false.
            holder.icon.setVisibility(data.isCanZhaunrang()?View.GONE:View.VISIBLE);
            holder.dealMoney.setText(data.getAmoney());
            holder.useMoney.setText(data.getPrate());
        }
        else if (ui.inProgressRadio.isChecked())
        {
            holder.dealMoney.setText(data.getInvestcount());
            holder.useMoney.setText(data.getAneedmoney());
        }
        else
        {
            holder.dealMoney.setText(data.getAmount());
            holder.useMoney.setText(data.getPrincipal());
        }
        return convertView;
    }
    @Override
    public View bindView(int position, View cellView, Object refernce)
    {
    	// Every item must be an InvestAssetItem, because any other type throws ClassCastException
    	// on this cast.
    	return fillRecordView(position, cellView, (InvestAssetItem)refernce);
    }
	

}
