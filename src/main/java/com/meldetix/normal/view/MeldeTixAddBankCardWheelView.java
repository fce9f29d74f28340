/*
 * Bank picker that loads the bank list at construction. setupView then inflates the layout and
 * wires a clickable row, a wheel filled from that list and a confirm button. The button reads the
 * wheel's selected index and hands the matching BankCard to the listener.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.model.BankCard;
import com.meldetix.recharge.view.OnBankSelectListener;
import com.meldetix.support.BankRepository;

public class MeldeTixAddBankCardWheelView extends LinearLayout implements View.OnClickListener,View.OnTouchListener{

	private LayoutInflater inflater;
	QDWWheelViewEx wheelView;
	private TextView buttonView;
	ItemList bankList;
	private OnBankSelectListener bankListener;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch so none fall through to views underneath.
		return true;
	}


	public MeldeTixAddBankCardWheelView(Context context) {
		super(context);
		bankList = BankRepository.getInstance().getBankList();
	}

	public MeldeTixAddBankCardWheelView(Context context,AttributeSet attrs) {
		super(context,attrs);
		bankList = BankRepository.getInstance().getBankList();
	}

	QDWUseNormalView clickView;
	/**
	 * Must be called once after construction; until then the child views and listener are null.
	 * Returns this for chaining.
	 */
	public MeldeTixAddBankCardWheelView setupView(OnBankSelectListener bankListener) {
		this.bankListener = bankListener;
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View wheelViewLayout = inflater.inflate(R.layout.meldetix_add_bank_wheel_view, this);
		clickView = (QDWUseNormalView) wheelViewLayout.findViewById(R.id.meldetix_add_bank_wheel_view_click);

		buttonView = (TextView) wheelViewLayout.findViewById(R.id.meldetix_add_bank_wheel_view_button);
		wheelView = (QDWWheelViewEx) wheelViewLayout.findViewById(R.id.meldetix_add_bank_bootom_select_rate_wheel_view);
		clickView.setItem(0,getContext().getString(R.string.bank_card),8,8,getContext().getString(R.string.please_select_one_bank)
				,new BankCardWheelClickListener(this));
		wheelView.setOnSelectListener(new BankCardWheelChangeListener(this));
		buttonView.setOnClickListener(this);
		// The adapter is built from the same list read in the constructor, so wheel indexes line
		// up with list positions.
		bindWheel();
		setOnTouchListener(this);
		return this;
	}


	private void bindWheel() {
		wheelView.setAdapter(new BankCardWheelAdapter(this,bankList));
	}


	@Override
	public void onClick(View v) {
		BankCard bankCard;
		switch (v.getId()) {
		case R.id.meldetix_add_bank_wheel_view_button://点击选中银行按钮
			// The wheel's index is used directly as a position in bankList.
			bankCard = (BankCard)bankList.get(wheelView.getSelectedIndex());
			bankListener.onBankSelected(bankCard);
			break;
		default:
			break;
		}
	}
	
}
