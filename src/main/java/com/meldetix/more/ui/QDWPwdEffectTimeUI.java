/*
 * Shows the gesture password effect time setting. onLayoutReady hides the header's right area and
 * sets the title, and initViews binds the single check box from the layout that onCreate sets.
 */
package com.meldetix.more.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;

public class QDWPwdEffectTimeUI extends QDWBaseUI {
	
	private CheckBox effectCheck;
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.shoushi_pwd_effect_time));
	}

	@Override
	public void initViews() {
		effectCheck = (CheckBox) findViewById(R.id.meldetix_password_effect);
	}

	@Override
	protected EditText getInputField() {
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_password_effect_time_ui);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		effectCheck.isChecked();
	}

}
