/*
 * Lets the user submit a real name and identity number for verification, or shows them read-only
 * when the stored user info already has an identity. initViews picks one of two protect-view
 * states from that info. submit checks that both trimmed fields are filled, then sends a
 * NameSureRequest whose callback gets both values.
 */
package com.meldetix.more.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWProtecteView;

/**
 * 用户名称验证
 *
 */
public class QDWNameSureUI extends QDWBaseUI implements View.OnClickListener {
	
	// 控件
	private EditText nameEdit;
	private EditText identifyEdit;
	private Button submitButton;
	private QDWProtecteView protectView;
	
	private final int mode = 1;
	
	private void submit(){
		// Both inputs are trimmed, so text made only of spaces counts as empty. The name is
		// checked first, so only one message shows at a time.
		String name = nameEdit.getText().toString().trim();
		String identify = identifyEdit.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			showMessage(getString(R.string.name_cant_null));
		}else if(TextUtils.isEmpty(identify)){
			showMessage(getString(R.string.indenfy_cant_null));
		}else{
			onDataRefresh();
			NameSureRequest request = new NameSureRequest(this, 0, name, identify);
			showPopup(new NameSureCallback(this, name, identify), request);
		}
	}
	
	@Override
	protected void onLayoutReady() {
		getHeaderViews().rightLayout.setVisibility(View.GONE);
		getHeaderViews().titleView.setText(getString(R.string.name_sure));
	}

	@Override
	public void initViews() {
		protectView = (QDWProtecteView) findViewById(R.id.meldetix_name_sure_title_ex_layout);
		nameEdit = (EditText) findViewById(R.id.meldetix_more_name_sure_ui_etname);
		identifyEdit = (EditText) findViewById(R.id.meldetix_more_name_sure_ui_etidentify);
		submitButton = (Button) findViewById(R.id.meldetix_more_ui_name_sure_ui_btn);
		submitButton.setOnClickListener(this);
		
		// A non-empty stored identity means verification is done. Both fields are filled from the
		// stored info and locked, and the submit button is hidden, so submit can't be reached.
		if(!TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getIdentify())){
			protectView.configure(R.drawable.meldetix_already_protect_name, R.drawable.meldetix_already_protect_phone, getString(R.string.protecteing), getString(R.string.use_a_agreement_and_protected_your_safe), 3, 18 , 0);
			nameEdit.setText(QDWMasterMGR.getInstance().getMasterInfo().getRealName());
			identifyEdit.setText(QDWMasterMGR.getInstance().getMasterInfo().getIdentify());
			nameEdit.setEnabled(false);
			identifyEdit.setEnabled(false);
			submitButton.setVisibility(View.GONE);
		}else{
			protectView.configure(R.drawable.meldetix_not_protect_name, R.drawable.meldetix_not_protect_phone, getString(R.string.not_protected), getString(R.string.use_a_agreement_and_protected_your_safe), 3, 18 , 0);
		}
	}

	@Override
	protected EditText getInputField() {
		// nameEdit is handed to the base class as this screen's input field.
		return nameEdit;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_more_ui_name_sure_ui_btn:
			submit();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meldetix_more_name_sure_ui);
	}

}
