/*
 * Fills the rows of an investment list from QDWInverstZRQMM items, using the view-holder pattern
 * of QDWBaseAdapter. bindView casts each item and passes it to bindItemView. That method inflates
 * a row or reuses a recycled one, writes the name, amount, rate and pay-time texts, and styles the
 * action button by the item's status. InverstClickListener then handles taps on that button.
 */
package com.meldetix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseAdapter;
import com.meldetix.R;
import com.meldetix.model.QDWInverstZRQMM;

public class InverstListAdapter extends QDWBaseAdapter {

	public InverstListAdapter(Context context, ItemList itemList) {
		super(context, itemList);
	}

	public InverstListAdapter(Context context) {
		super(context);
	}

	@Override
	public View bindView(int position, View convertView, Object data) {
		return bindItemView(position, convertView, (QDWInverstZRQMM) data);
	}
	
	public View bindItemView(int position, View convertView, QDWInverstZRQMM inverstZRQMM){
		InverstViewHolder holder = null;
		// A recycled view without a holder tag is treated like no view, so a new row is inflated.
		// Without this check, the cast below would fail on a foreign view.
		if(null == convertView || null == convertView.getTag()){
			holder = new InverstViewHolder(this);
			convertView = inflater.inflate(R.layout.meldetix_inverst_zhuanrangqu_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.meldetix_inverst_zhuanrangqu_item_id);
			holder.amountView = (TextView) convertView.findViewById(R.id.meldetix_inverst_zhuanrangqu_item_money);
			holder.rateView = (TextView) convertView.findViewById(R.id.meldetix_inverst_zhuanrangqu_item_income);
			holder.dateView = (TextView) convertView.findViewById(R.id.meldetix_inverst_zhuanrangqu_item_paytime);
			holder.inverstButton = (Button) convertView.findViewById(R.id.meldetix_inverst_zhuanrangqu_item_inverst);
			convertView.setTag(holder);
		}
		else{
			holder = (InverstViewHolder)convertView.getTag();
		}
		
		holder.nameView.setText(inverstZRQMM.getName());
		// The amount label is three parts joined with no separator: the zhuang string, the
		// currency string, then getAllMoney(). If getAllMoney() returns 5000, the label reads
		// zhuang + ren_ming_bi + "5000".
		holder.amountView.setText(new StringBuilder(context.getString(R.string.zhuang))
			.append(context.getString(R.string.ren_ming_bi))
			.append(inverstZRQMM.getAllMoney())
			.toString());
		// The rate label is the income value followed by the persent string. An income of 8.5
		// becomes "8.5" + persent.
		holder.rateView.setText(new StringBuilder(String.valueOf(inverstZRQMM.getIncome()))
			.append(context.getString(R.string.persent)).toString());
		holder.dateView.setText(new StringBuilder(String.valueOf(inverstZRQMM.getPayTime())).toString());
		
		// Each case sets the text, colour, enabled state and background, so a recycled button
		// picks up the right look. Status 1 leaves the button enabled for buying. Statuses 2 and 3
		// disable it and grey it out.
		switch (inverstZRQMM.getStaus())
		{
		case 1:
			holder.inverstButton.setText(context.getString(R.string.buy));
			holder.inverstButton.setTextColor(Color.parseColor("#f15467"));
			holder.inverstButton.setEnabled(true);
			holder.inverstButton.setBackgroundResource(R.drawable.meldetix_licaibao_join_selector);
			break;
			
		case 2:
			holder.inverstButton.setText(context.getString(R.string.already_over));
			holder.inverstButton.setTextColor(Color.parseColor("#666666"));
			holder.inverstButton.setEnabled(false);
			holder.inverstButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
			break;
			
		case 3:
			holder.inverstButton.setText(context.getString(R.string.cancel));
			holder.inverstButton.setTextColor(Color.parseColor("#666666"));
			holder.inverstButton.setEnabled(false);
			holder.inverstButton.setBackgroundResource(R.drawable.meldetix_licaibao_out_normal);
			break;

		// Any other status clears only the button text. The colour, enabled state and background
		// are left as they were.
		default:
			holder.inverstButton.setText("");
			break;
		}

		// A new listener is attached on every bind, so the tap always refers to the item now shown
		// in this row.
		holder.inverstButton.setOnClickListener(new InverstClickListener(this, inverstZRQMM));
		
		return convertView;
	}
}
