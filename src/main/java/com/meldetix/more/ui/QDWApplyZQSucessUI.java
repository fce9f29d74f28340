/*
 * Confirms a successful apply and offers a way back to the main screen. launch opens it from any
 * Context, and turnZhuanRangQu, which takes a View as a layout click handler does, starts
 * QDWMainUI with 1 and false.
 */
package com.meldetix.more.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldetix.QDWBaseUI;
import com.meldetix.QDWMainUI;
import com.meldetix.R;

public class QDWApplyZQSucessUI extends QDWBaseUI  {
	public static void launch(Context context) {
		Intent intent = new Intent(context, QDWApplyZQSucessUI.class);
		context.startActivity(intent);
	}
	@Override
	protected void onLayoutReady() {
		// Hides the whole right header area, so this screen has no header action.
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.apply_sucess));
	}
	@Override
	public void initViews() {
	}
	@Override
	protected EditText getInputField() {
		return null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_apply_zhaiquan_sucess_ui);
		
	}
	public void turnZhuanRangQu(View v){
		QDWMainUI.start(QDWApplyZQSucessUI.this, 1, false);
	}
}
