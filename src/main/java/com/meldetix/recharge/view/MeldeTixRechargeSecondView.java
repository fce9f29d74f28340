/*
 * Builds the amount-entry step of the recharge. bind inflates the layout, shows the available
 * amount from the callback and the user name from the master info, and turns the separator inside
 * the notice text into a clickable span. It also gives the next button and the notice text their
 * own listeners. bind must run before clearMoney, which uses moneyEdit.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.support.ClickableLinkSpan;

public class MeldeTixRechargeSecondView extends LinearLayout implements View.OnTouchListener {

	private LayoutInflater inflater;

	private Button nextButton;

	private TextView canUseMoneyView;

	EditText moneyEdit;

	private TextView userNameView;

	TextView needKnowView;

	TextView needKnowDetailView;

	public MeldeTixRechargeSecondView(Context context) {
		super(context);
	}

	public MeldeTixRechargeSecondView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeldeTixRechargeSecondView bind(RechargeSecondCallback callback) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_recharge_second_view, this);
		userNameView = (TextView) view.findViewById(R.id.meldetix_recharge_first_user_name);
		canUseMoneyView = (TextView) view.findViewById(R.id.meldetix_recharge_first_can_use_money);
		moneyEdit = (EditText) view.findViewById(R.id.meldetix_recharge_first_recharge_money);
		nextButton = (Button) view.findViewById(R.id.meldetix_recharge_first_next);
		needKnowView = (TextView) view.findViewById(R.id.meldetix_recharge_first_need_know);
		needKnowDetailView = (TextView) view.findViewById(R.id.meldetix_recharge_first_need_know_detail);

		NeedKnowLinkListener linkListener = new NeedKnowLinkListener(this);
		// The span covers the first occurrence of the separator inside the formatted notice, so
		// the resource must embed it; otherwise indexOf gives -1 and setSpan throws.
		String split = getContext().getString(R.string.meldetix_line);
		String detail = getContext().getString(R.string.recharge_need_know_detail, split);

		SpannableString ss = new SpannableString(detail);
		ClickableLinkSpan clickableSpan = new ClickableLinkSpan(linkListener);

		int start = detail.indexOf(split);

		ss.setSpan(clickableSpan, start, start + split.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		needKnowDetailView.setText(ss);
		needKnowDetailView.setMovementMethod(LinkMovementMethod.getInstance());

		// The available amount is read only here, when the view is bound.
		canUseMoneyView.setText(callback.getAmount());
		userNameView.setText(QDWMasterMGR.getInstance().getMasterInfo().getUserName());
		nextButton.setOnClickListener(new RechargeMoneyClickListener(this, callback));
		needKnowView.setOnClickListener(new RechargeNeedKnowClickListener(this));
		setOnTouchListener(this);
		return this;
	}

	public void clearMoney() {
		moneyEdit.setText("");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
