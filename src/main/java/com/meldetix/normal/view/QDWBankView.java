/*
 * Displays one bank card row: bind copies a BankCard's logos, background, name and number into
 * views that the constructors inflate once. Calling bind again overwrites every one of these
 * views.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.model.BankCard;

public class QDWBankView extends LinearLayout {

	private LayoutInflater inflater;

	// 第一条item
	private ImageView smallLogo, bigLogo, alreadyLogo;
	private RelativeLayout background;
	private TextView nameText, numberText;

	public QDWBankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public QDWBankView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {

		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// 加载布局
		View v = inflater.inflate(R.layout.meldetix_recharge_first_item, this);

		// 第一条item
		smallLogo = (ImageView) v
				.findViewById(R.id.meldetix_recharge_item_small_logo);
		bigLogo = (ImageView) v.findViewById(R.id.meldetix_recharge_item_big_logo);
		alreadyLogo = (ImageView) v
				.findViewById(R.id.meldetix_recharge_item_already_logo);
		background = (RelativeLayout) v.findViewById(R.id.meldetix_recharge_item_bg);
		nameText = (TextView) v.findViewById(R.id.meldetix_recharge_item_name);
		numberText = (TextView) v
				.findViewById(R.id.meldetix_recharge_item_number);
	}

	public void bind(BankCard card) {
		// A null card leaves the previously bound content in place.
		if (card == null)
			return;

		// Unbound cards get a null drawable, which clears a mark left by an earlier bound card
		// when this view is bound again.
		if (card.isBind()) {
			//已绑定
			alreadyLogo.setImageResource(card.getBankAlreadyID());
		} else {
			//未绑定
			alreadyLogo.setImageDrawable(null);
		}
		smallLogo.setImageResource(card.getBankSmallIcon());
		bigLogo.setImageResource(card.getBankBigIconID());
		background.setBackgroundResource(card.getBankNormalID());
		nameText.setText(card.getBankName());
		//每四个数加上一个空格
		StringBuffer newStr=new StringBuffer();
		// getBankNum must return non-null, because toCharArray is called on it directly.
		char[] items=card.getBankNum().toCharArray();
		for(int i=0;i<items.length;i++){
			newStr.append(items[i]);
			// A space follows the 4th, 8th, 12th and 16th digits. For example, 1234567812345678
			// becomes "1234 5678 1234 5678 " with a trailing space, and any digits past the 16th
			// stay ungrouped.
			if(i==3||i==7||i==11||i==15)
				newStr.append(" ");
		}
		numberText.setText(newStr.toString());

	}

}
