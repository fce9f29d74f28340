/*
 * A form for setting the safe password, gated by a login password check. init ends by opening a
 * modal dialog whose buttons go to DismissAndFinishListener and CheckPasswordListener, and
 * inputView keeps that dialog's EditText. The two fields must match after trimming; the value is
 * then sent in one task through AsyncLoader, with progress reported to the listener set by
 * buildView. The checkbox toggles plain or masked display, and the clean button opens
 * QDWForgetPwdUI.
 */
package com.meldetix.normal.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.net.AsyncLoader;
import com.meldetix.register.ui.QDWForgetPwdUI;

public class QDWUpdateSafePWD extends QDWUpdateUIInterface implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	
	private EditText  usernameEdit;
	private EditText passwordEdit;
	private Button cleanButton;
	private TextView submitView;
	private CheckBox agreementBox;
	private LayoutInflater inflater;
	public QDWUpdateSafePWD(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public QDWUpdateSafePWD(Context context) {
		super(context);
		init();
	}
	private void init() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view =  inflater.inflate(R.layout.meldetix_update_safe_pwd_view, this);
		this.usernameEdit = (EditText) view.findViewById(R.id.meldetix_update_safe_username);
		this.passwordEdit = (EditText) view.findViewById(R.id.meldetix_update_safe_user_password);
		this.agreementBox= (CheckBox) view.findViewById(R.id.meldetix_update_safe_agreement_checkbox);
		this.cleanButton = (Button) view.findViewById(R.id.meldetix_update_safe_clean);
		this.submitView = (TextView) view.findViewById(R.id.meldetix_sure_update_login_pwd);
		this.cleanButton.setOnClickListener(this);
		this.submitView.setOnClickListener(this);
		this.agreementBox.setOnCheckedChangeListener(this);
		// Runs from the constructor, so the dialog opens as soon as the view is created, before
		// buildView supplies a listener; getContext must be able to host a dialog window, such as
		// an Activity.
		showVerifyDialog();
	}

	void showVerifyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.please_input_login_pwd_verfy));
		// inflater is assigned at the start of init, which must happen before this call.
		inputView = (EditText) inflater.inflate(R.layout.meldetix_input_edittext, null);
		builder.setView(inputView);
		builder.setPositiveButton(getContext().getString(R.string.cancel), new DismissAndFinishListener(this));
		builder.setNegativeButton(getContext().getString(R.string.verfy), new CheckPasswordListener(this));
		final Dialog dialog = builder.create();
		// Outside touches and the back key are both blocked, so the dialog closes only through one
		// of its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	@SuppressWarnings("unchecked")
	private void submitSafePwd(){
		String startStr = this.usernameEdit.getText().toString().trim();
		String endStr = this.passwordEdit.getText().toString().trim();
		// Compares trimmed text, so "1234" and " 1234 " count as the same entry.
		if(!startStr.equals(endStr)){
			Toast.makeText(getContext(),  getContext().getString(R.string.please_input_same_safe_password), Toast.LENGTH_SHORT).show();
		}else{
			this.listener.onFailure();
			// Only endStr is sent; it equals startStr at this point.
			SafePasswordUpdateTask safePasswordUpdateTask = new SafePasswordUpdateTask(this, 0, endStr);
			AsyncLoader EmergencyContactSaveloader = new AsyncLoader(new SafePasswordChainCallback(this),safePasswordUpdateTask);
			if(EmergencyContactSaveloader.canExecute()){
				this.listener.onStart();
				EmergencyContactSaveloader.execute();
			}
		}
	}
	
	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		return this;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.meldetix_update_safe_agreement_checkbox:
			usernameEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()); 
			passwordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()); 
			break;

		default:
			break;
		}
	}
	
	/**
	 * Assigned in showVerifyDialog each time the dialog is built.
	 */
	EditText inputView ;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.meldetix_update_safe_clean:
			getContext().startActivity(new Intent(getContext(),QDWForgetPwdUI.class));
			break;
		case R.id.meldetix_sure_update_login_pwd:
			// If either field is empty, a toast is shown and the match check in submitSafePwd is
			// skipped.
			if (TextUtils.isEmpty(usernameEdit.getText())||TextUtils.isEmpty(passwordEdit.getText())) {
				Toast.makeText(getContext(),  getContext().getString(R.string.safe_password_cannot_null), Toast.LENGTH_SHORT).show();
				return;
			}else{
				submitSafePwd();
			}
			break;
		default:
			break;
		}
	}
}
