/*
 * Dialog showing four amounts, each prefixed with a currency label, plus a confirm button. The
 * button closes the dialog and reports confirmation to the listener given at construction.
 */
package com.meldetix.normal.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.meldetix.R;

/**
 * 投资、转让对话框
 */
public class InvestDialog extends Dialog {
	InvestDialogListener listener;

	/**
	 * Filled in layout order by initViews; setTexts writes to them by the same indexes.
	 */
	private TextView[] textViews = new TextView[4];

	private Button confirmButton;

	public InvestDialog(Context context, InvestDialogListener listener) {
		super(context, R.style.inverst_dialog_style);
		this.listener = listener;
		initViews();
	}

	private void initViews() {

		setContentView(R.layout.meldetix_zhuanrangqu_inverst_dialog);

		textViews[0] = (TextView) findViewById(R.id.meldetix_inverst_zhuanrangqu_1);
		textViews[1] = (TextView) findViewById(R.id.meldetix_inverst_zhuanrangqu_2);
		textViews[2] = (TextView) findViewById(R.id.meldetix_inverst_zhuanrangqu_3);
		textViews[3] = (TextView) findViewById(R.id.meldetix_inverst_zhuanrangqu_4);
		confirmButton = (Button) findViewById(R.id.meldetix_inverst_zhuanrangqu_button);
		confirmButton.setOnClickListener(new InvestDialogClickListener(this));

	}

	/**
	 * Needs at least four values, or the array access throws; extra values are ignored. Each
	 * string is appended as given, so "100" shows as the currency label followed by 100.
	 */
	public void setTexts(String... texts) {
		textViews[0].setText(getContext().getString(R.string.ren_ming_bi) + texts[0]);
		textViews[1].setText(getContext().getString(R.string.ren_ming_bi) + texts[1]);
		textViews[2].setText(getContext().getString(R.string.ren_ming_bi) + texts[2]);
		textViews[3].setText(getContext().getString(R.string.ren_ming_bi) + texts[3]);
	}
}
