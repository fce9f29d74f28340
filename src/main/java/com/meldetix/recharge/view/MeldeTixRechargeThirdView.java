/*
 * Shows the success screen after a recharge. bind inflates the layout and gives the two navigation
 * buttons listeners built with the caller's listener. showSuccess fills in the date, the amount
 * and the masked card line, and showCurrentMoney shows or hides the balance line. bind must run
 * before the other methods.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.model.BankCard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MeldeTixRechargeThirdView extends LinearLayout implements View.OnTouchListener {

	private LayoutInflater inflater;

	private TextView timeView;

	private TextView moneyView;

	private TextView timeDetailView;

	private TextView numberDetailView;

	private Button investButton;

	private Button wealthButton;

	private TextView currentMoneyView;

	private LinearLayout currentMoneyLayout;

	public MeldeTixRechargeThirdView(Context context) {
		super(context);
	}

	public MeldeTixRechargeThirdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeldeTixRechargeThirdView bind(TixianSucessActionListener listener) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_recharge_third_view, this);
		timeView = (TextView) view.findViewById(R.id.meldetix_zhifu_sucess_time);
		moneyView = (TextView) view.findViewById(R.id.meldetix_zhifu_sucess_money);
		timeDetailView = (TextView) view.findViewById(R.id.meldetix_zhifu_sucess_time_detail);
		numberDetailView = (TextView) view.findViewById(R.id.meldetix_zhifu_sucess_number_detail);
		currentMoneyView = (TextView) view.findViewById(R.id.meldetix_zhifu_sucess_current_money);
		investButton = (Button) view.findViewById(R.id.meldetix_zhifu_sucess_goto_touzi);
		wealthButton = (Button) view.findViewById(R.id.meldetix_zhifu_sucess_goto_wealth);
		currentMoneyLayout = (LinearLayout) view.findViewById(R.id.meldetix_zhifu_sucess_current_money_layout);

		investButton.setOnClickListener(new RechargeGotoInvestClickListener(this, listener));
		wealthButton.setOnClickListener(new RechargeGotoWealthClickListener(this, listener));
		setOnTouchListener(this);
		return this;
	}

	public void showSuccess(String money, BankCard card) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH is zero-based, which is why 1 is added.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		moneyView.setText(getContext().getString(R.string.ren_ming_bi) + money);
		// Only the month is zero-padded. 5 March gives "03", the month label, "5" and the day
		// label; 15 November gives "11", the month label, "15" and the day label.
		timeView.setText(month < 10 ? "0" + month + getContext().getString(R.string.month) + day + getContext().getString(R.string.ri) : month
		        + getContext().getString(R.string.month) + day + getContext().getString(R.string.ri));
		// The detailed time comes from a separate clock read, formatted as year-month-day plus
		// 24-hour time in the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		timeDetailView.setText(formatter.format(date));
		// Only the last four characters of the number are shown, so it must be at least four long.
		// For "6222021234567890" the line is the leave label, "7890 | ", a line break, then the
		// bank name.
		String number = card.getBankNum();
		numberDetailView.setText(getContext().getString(R.string.leave) + number.substring(number.length() - 4, number.length()) + " | \n"
		        + card.getBankName());
	}

	public void showCurrentMoney(String currentMoney, String carryAmount) {
		// TextUtils.isEmpty treats null and an empty string alike, so either one hides the balance
		// line.
		if (!TextUtils.isEmpty(currentMoney)) {
			currentMoneyLayout.setVisibility(View.VISIBLE);
			currentMoneyView.setText(getContext().getString(R.string.zhifu_sucess_prompt2, getContext().getString(R.string.recharge), currentMoney));
		} else {
			currentMoneyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
