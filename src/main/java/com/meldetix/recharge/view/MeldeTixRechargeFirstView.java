/*
 * Shows the chosen bank card and the confirm button for the first recharge step. bind inflates the
 * layout and gives the add-bank text and the confirm button their own click listeners, built with
 * the caller's listener. updateSureState switches between the add-bank prompt and an enabled
 * confirm button, and showBankCard fills the card row from a BankCard. bind must run first, since
 * it assigns every view field.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.model.BankCard;

public class MeldeTixRechargeFirstView extends LinearLayout implements View.OnTouchListener {

	private LayoutInflater inflater;

	private View contentView;

	private ImageView smallLogo;

	private ImageView bigLogo;

	private ImageView alreadyLogo;

	private RelativeLayout bgLayout;

	private TextView nameView;

	private TextView numberView;

	private TextView addBankView;

	private Button sureButton;

	public MeldeTixRechargeFirstView(Context context) {
		super(context);
	}

	public MeldeTixRechargeFirstView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeldeTixRechargeFirstView bind(RechargeFirstActionListener listener) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_recharge_first_view, this);
		contentView = findViewById(R.id.meldetix_recharge_second_content);
		smallLogo = (ImageView) findViewById(R.id.meldetix_recharge_item_small_logo);
		bigLogo = (ImageView) findViewById(R.id.meldetix_recharge_item_big_logo);
		alreadyLogo = (ImageView) findViewById(R.id.meldetix_recharge_item_already_logo);
		bgLayout = (RelativeLayout) findViewById(R.id.meldetix_recharge_item_bg);
		nameView = (TextView) findViewById(R.id.meldetix_recharge_item_name);
		numberView = (TextView) findViewById(R.id.meldetix_recharge_item_number);
		addBankView = (TextView) view.findViewById(R.id.meldetix_recharge_second_add_bank);
		sureButton = (Button) view.findViewById(R.id.meldetix_recharge_second_sure);
		addBankView.setOnClickListener(new FirstViewAddBankClickListener(this, listener));
		sureButton.setOnClickListener(new FirstViewSureClickListener(this, listener));
		setOnTouchListener(this);
		return this;
	}

	/**
	 * vis is the visibility of the add-bank prompt. While it is VISIBLE, the confirm button is
	 * disabled and gets the not-selected background; any other value enables it with its normal
	 * selector.
	 */
	public void updateSureState(int vis) {
		if (vis == View.VISIBLE) {
			sureButton.setEnabled(false);
			sureButton.setBackgroundResource(R.drawable.meldetix_not_select_bank_bg);
		} else {
			sureButton.setEnabled(true);
			sureButton.setBackgroundResource(R.drawable.meldetix_sure_zhifu_selector);
		}
		addBankView.setVisibility(vis);
	}

	public void showBankCard(BankCard bankCard) {
		if (bankCard.isBankSelect()) {
			alreadyLogo.setImageResource(bankCard.getBankAlreadyID());
		} else {
			alreadyLogo.setImageDrawable(null);
		}
		smallLogo.setImageResource(bankCard.getBankSmallIcon());
		bigLogo.setImageResource(bankCard.getBankBigIconID());
		bgLayout.setBackgroundResource(bankCard.getBankNormalID());
		nameView.setText(bankCard.getBankName());
		// Example: "6222021234567890123" becomes "6222 0212 3456 7890 123". Exactly 16 digits end
		// with a trailing space, and digits after the sixteenth get no further spaces.
		StringBuffer sb = new StringBuffer();
		char[] digits = bankCard.getBankNum().toCharArray();
		// group the card number in blocks of four
		for (int i = 0; i < digits.length; i++) {
			sb.append(digits[i]);

			if (i == 3 || i == 7 || i == 11 || i == 15) {
				sb.append(" ");
			}
		}
		numberView.setText(sb.toString());
		// The card area becomes visible only once a card has been shown.
		contentView.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
